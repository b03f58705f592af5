/*
 * Shows the list of saved passenger documents and reacts to bus events about them. attachView
 * loads the documents through the interactor, turns them into list items with createAdapterData,
 * and passes them to the view. It then registers on the Otto bus, so clicks, creations and
 * removals posted elsewhere lead to router navigation, a removal or a reload. Each Rx subscription
 * is handed to manageSubscription. detachView unregisters from the bus before the base detach
 * runs.
 */
package ru.cyvatix.screen.documents.presenter

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.FakeDocumentClickedEvent
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor
import ru.cyvatix.screen.documents.router.DocumentsRouter
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.documents.view.DocumentsMvpView
import ru.cyvatix.utils.Log
import timber.log.Timber

class DocumentsPresenter @Inject constructor(
    val interactor: DocumentsInteractor,
    val statistics: DocumentsStatisticsInteractor,
    val router: DocumentsRouter
) : BasePresenter<DocumentsMvpView>() {

    /**
     * Switches the title between documents and profile. When true, createAdapterData also leaves
     * out the not-authorized and not-registered header.
     */
    var isStandAlone = false

    override fun attachView(view: DocumentsMvpView) {
        super.attachView(view)
        updateData()
        BusProvider.getInstance().register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering first means bus events stop arriving as soon as the view starts to detach.
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    val title: Int
        get() = if (isStandAlone) R.string.documents else R.string.profile

    @Subscribe
    fun onDocumentClickedEvent(event: DocumentClickedEvent) {
        showDocumentDetails(event.passengerId)
    }

    @Subscribe
    fun onFakeDocumentClickedEvent(event: FakeDocumentClickedEvent) {
        router.showDocumentDetails(-2)
    }

    @Subscribe
    fun onPassengerRemoveEvent(event: PassengerRemoveEvent) {
        // With showAlert set, removal happens only if the dialog invokes its callback. Otherwise
        // the document is removed at once.
        if (event.showAlert) {
            router.showPassengerRemoveWarningDialog {
                removeDocument(event.passengerId)
            }
        } else {
            removeDocument(event.passengerId)
        }
    }

    @Subscribe
    fun onPassengerCreatedEvent(event: PassengerCreatedEvent) {
        updateData()
    }

    @Subscribe
    fun onNewDocumentCreateEvent(event: NewDocumentCreateEvent) {
        createNewPassenger()
    }

    @Subscribe
    fun onFakePassengerRemoveEvent(event: FakePassengerRemoveEvent) {
        // The fake document is removed by a direct interactor call with no scheduler, then the
        // list is reloaded.
        interactor.removeFakeDocument()
        updateData()
    }

    fun createNewPassenger() {
        router.showDocumentDetails()
    }

    fun showDocumentDetails(documentId: Int) {
        router.showDocumentDetails(documentId)
    }

    fun removeDocument(documentId: Int) {
        // Removal runs on the io scheduler and its result arrives on the main thread. On success
        // it emits the removed PersonalInfo, which goes to statistics after the reload starts.
        val disposable = interactor.removeDocument(documentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateData()
                sendPassengerRemovedEvent(it)
            }, {
                // On failure the list is not reloaded. Only the view's error display and the log
                // are used.
                view.showPassengerRemoveError(it)
                Log.e(it)
            })
        manageSubscription(disposable)
    }

    fun updateData() {
        // The view is captured when the call starts, so the callback writes to that view.
        val view = view
        // subscribeOn also moves the upstream map to io, so createAdapterData, including its
        // interactor flag reads, runs off the main thread.
        val disposable = interactor.observeDocuments()
            .map { createAdapterData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setAdapterData(it)
            }, {
                Timber.e(it)
            })

        manageSubscription(disposable)
    }

    /**
     * Without authorization and outside stand-alone mode, an old user gets [NotAuthorized,
     * documents…, Help], while a new user gets only [NotRegistered]. An authorized or stand-alone
     * user gets [documents…, Help]. An empty list therefore still yields at least one item.
     */
    fun createAdapterData(documents: List<PersonalInfo>): List<DocumentsItem> {
        val result: MutableList<DocumentsItem> = ArrayList()
        var authorized = interactor.isAuthorized
        val oldUser = interactor.isOldUser
        if (!authorized && !isStandAlone) {
            result.add(if (oldUser) DocumentsItem.NotAuthorized else DocumentsItem.NotRegistered)
            if (!oldUser) {
                return result
            }
        }
        for (info in documents) {
            result.add(DocumentsItem.Document(info.name, info.surname, info.documentType, info.id, info.documentNumber))
        }
        result.add(DocumentsItem.Help)
        return result
    }

    fun sendPassengerRemovedEvent(removedPassenger: PersonalInfo) {
        statistics.sendPassengerDeletedEvent(removedPassenger)
    }
}
