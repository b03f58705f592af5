/*
 * Shows the passenger documents the user can pick for a purchase in a modal bottom sheet. onCreate
 * builds the Dagger component and assigns the presenter, and onViewCreated asks it to load
 * documents and wires the sheet view's callbacks to it. Loaded documents come back through
 * showPassengers. Choosing documents or asking for a new one both end by closing the sheet through
 * the presenter's router.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.PassengersBottomSheetView

class PassengersBottomSheetFragment :
    BaseMvpFragment<PassengersBottomSheetMvpView, PassengersBottomSheetPresenter>(),
    PassengersBottomSheetMvpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeping the fragment across configuration changes also keeps the injected presenter and
        // its running subscription.
        retainInstance = true
        DaggerPassengersBottomSheetComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .apply {
                inject(this@PassengersBottomSheetFragment)
                presenter = passengersBottomSheetPresenter()
            }
    }

    /**
     * Returns the presenter assigned in onCreate, so this depends on onCreate having run first.
     */
    override fun createPresenter() = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        return inflater.inflate(R.layout.passengers_data_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the callback is set, but results are delivered later on the main
        // thread through showPassengers.
        presenter.loadDocuments()
        view.findViewById<PassengersBottomSheetView>(R.id.passengersView)
            .setCallback(object : PassengersBottomSheetView.PassengersCallback {
                override fun onDocumentsSelected(passengers: List<PersonalInfo>) {
                    presenter.documentsSelected(passengers)
                    closeBottomSheet()
                }

                override fun onCreateDocumentClicked() {
                    presenter.createDocumentClicked()
                    // The presenter has already tried to open the document creation screen; the
                    // bus event tells other listeners a new document is being made.
                    BusProvider.getInstance().post(NewDocumentCreateEvent())
                    closeBottomSheet()
                }
            })
    }

    override fun showPassengers(items: List<PersonalInfo>) {
        // The lookup tolerates a missing passengersView, in which case the list is dropped.
        view!!.findViewById<PassengersBottomSheetView?>(R.id.passengersView)?.setPassengersData(items)
    }

    /**
     * Both callbacks end here, so the sheet closes after every selection or create request.
     */
    fun closeBottomSheet() {
        presenter.closeBottomSheet()
    }
}
