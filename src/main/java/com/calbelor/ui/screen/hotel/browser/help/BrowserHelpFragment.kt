/*
 * Shows a single-choice list of feedback reasons and turns each selection into a
 * BrowserFeedbackType pushed onto the actions relay. The overridden view methods fill in the app
 * name, start a feedback email activity and show a thank-you toast. The component must be set, by
 * create or by a restored snapshot, before the presenter is created.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup
import com.jakewharton.rxrelay2.PublishRelay

class BrowserHelpFragment :
	BaseMvpFragment<BrowserHelpMvpView, BrowserHelpPresenter, BrowserHelpFragment.Snapshot>(),
	BrowserHelpMvpView {

	companion object {
		fun create(component: BrowserHelpComponent) = BrowserHelpFragment().apply {
			this.component = component
		}
	}

	data class Snapshot(val component: BrowserHelpComponent)

	private lateinit var component: BrowserHelpComponent

	/**
	 * PublishRelay emits only to current subscribers, so a choice made before anything subscribes
	 * is dropped.
	 */
	override val actions: PublishRelay<BrowserFeedbackType> = PublishRelay.create()

	override val layoutId: Int = R.layout.hl_fragment_browser_help

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<SingleChoiceRadioGroup>(R.id.helpGroup)
			.setOnItemCheckedListener { checkedId ->
				actions.accept(
					when (checkedId) {
						R.id.wrongPrice -> BrowserFeedbackType.WrongPriceClicked
						R.id.offerOutdated -> BrowserFeedbackType.OfferOutdatedClicked
						R.id.gateComplicated -> BrowserFeedbackType.GateComplicatedClicked
						R.id.bookingError -> BrowserFeedbackType.BookingErrorClicked
						R.id.loadingError -> BrowserFeedbackType.LoadingErrorClicked
						R.id.support -> BrowserFeedbackType.SupportClicked
						else -> throw UnsupportedOperationException("Unknown help item")
					}
				)
			}
	}

	override fun bindAppName(appName: String) {
		// Only the support option's label changes, with the app name formatted into the string
		// resource.
		requireView().findViewById<SingleChoiceRadioButton>(R.id.support).text =
			getString(R.string.hl_browser_help_support, appName)
	}

	override fun sendFeedbackEmail(intent: Intent) {
		startActivity(intent)
	}

	override fun showFeedbackThanks() {
		Toasts.showBrowserFeedbackThankYou(requireContext())
	}

	/**
	 * Reads the lateinit component, so it throws if neither create nor restoreStateFromSnapshot
	 * has set it.
	 */
	override fun createPresenter() = component.presenter()

	override fun takeSnapshot() = Snapshot(component = component)

	override fun restoreStateFromSnapshot(snapshot: Snapshot) {
		component = snapshot.component
	}
}
