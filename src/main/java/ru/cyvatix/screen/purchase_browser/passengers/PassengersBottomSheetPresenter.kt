/*
 * Supplies the passenger bottom sheet with the user's saved documents and handles what the user
 * does there. loadDocuments reads documents on the IO scheduler and pushes each result to the view
 * on the main thread. Selections go to the shared selected-passengers repository, and the router
 * closes the sheet.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import com.ixdelia.navigation.AppRouter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity

class PassengersBottomSheetPresenter @Inject constructor(
    private val documentsRepository: DocumentsRepository,
    private val profileStorage: ProfileStorage,
    private val appRouter: AppRouter,
    private val activityProvider: BaseActivityProvider,
    private val selectedPassengersRepository: SelectedPassengersRepository
) : BasePresenter<PassengersBottomSheetMvpView>() {

    fun loadDocuments() {
        // Only a logged-in user has a user id to query documents by.
        val observableDocuments = if (profileStorage.isLoggedIn) {
            documentsRepository.observeUserDocuments(profileStorage.getUserId())
        } else {
            // Guests get an empty list, so the sheet shows no passengers while the state update
            // below still runs.
            Single.just(emptyList())
        }
        observableDocuments
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ document ->
                view.showPassengers(document)
                // On each emitted list the sheet's state is refreshed for the current activity,
                // since its content may have changed; with no activity or navigator this is
                // skipped.
                activityProvider.getActivity()?.let {
                    appRouter.navigator?.modalBottomSheetNavigation?.updateBottomSheetState(it)
                }
            }, {
                // Load errors are only logged and the sheet keeps whatever it showed before.
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun documentsSelected(passengers: List<PersonalInfo>) {
        // Stores the choice where other screens of the purchase flow can read it.
        selectedPassengersRepository.setPassengersSelected(passengers)
    }

    fun closeBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

    fun createDocumentClicked() {
        // Without a current activity no creation screen is opened.
        activityProvider.getActivity()?.let { DocumentCreationActivity.create(it) }
    }
}
