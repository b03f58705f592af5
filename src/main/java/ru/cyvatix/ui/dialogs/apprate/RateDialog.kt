/*
 * The fragment builds its own Dagger component in onCreate and injects its fields from it, so they
 * are set before onViewCreated wires the listeners. The rating bar decides when the send button is
 * enabled. Each of the three buttons calls the interactor, and only a sent top rating also goes to
 * the router, before the dialog dismisses itself. Cancelling by back or by tapping outside takes
 * the "later" path through onCancel.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.searching.RateInteractor
import ru.cyvatix.ui.dialogs.apprate.di.DaggerRateDialogComponent

/**
 * Asks the user to rate the app with stars. A sent rating ends the asking, and the top rating
 * leads on to the app's page in Google Play; "later" asks again in a week, "never" not again.
 * Shown with `RateDialog().show(fragmentManager, tag)`.
 */
class RateDialog : DialogFragment() {

    @Inject
    lateinit var rateInteractor: RateInteractor

    @Inject
    lateinit var rateDialogRouter: RateDialogRouter

    @Inject
    lateinit var remoteConfigRepository: AsRemoteConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built on every onCreate, including when the fragment is recreated, so
        // a recreated dialog gets a new router.
        DaggerRateDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ratingBar = view.findViewById<RatingBar>(R.id.rateStars)
        val sendButton = view.findViewById<Button>(R.id.rateSend)
        // Nothing to send until a star is picked.
        sendButton.isEnabled = ratingBar.rating > 0
        // Keeps the enabled state in step with the stars. Clearing the bar back to 0 disables
        // sending again.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ -> sendButton.isEnabled = rating > 0 }
        sendButton.setOnClickListener {
            // toInt() drops any fraction. If the bar allows half stars, a rating of 3.5 is sent as
            // 3.
            val rate = ratingBar.rating.toInt()
            rateInteractor.sendAppRate(rate)
            // The comparison uses the truncated value. With numStars 5, a rating of 5.0 gives 5 ==
            // 5 and opens the store, while 4.5 gives 4 and does not.
            if (rate == ratingBar.numStars) {
                rateDialogRouter.openGooglePlay()
            }
            // dismiss() does not call onCancel, so a sent rating is never also scheduled for
            // another showing.
            dismiss()
        }
        view.findViewById<Button>(R.id.rateLater).setOnClickListener {
            rateInteractor.scheduleRateDialogDisplay()
            dismiss()
        }
        view.findViewById<Button>(R.id.rateNever).setOnClickListener {
            rateInteractor.disableRateDialog()
            dismiss()
        }
    }

    /**
     * Closing the dialog with back or a tap outside counts as "later".
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The buttons close the dialog with dismiss(), which never reaches this method, so "later"
        // and "never" are not scheduled twice.
        rateInteractor.scheduleRateDialogDisplay()
    }
}
