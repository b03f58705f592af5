/*
 * Both actions work on the current activity from the provider, and do nothing when there is none.
 */
package ru.cyvatix.screen.afterbuy

import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.buyissue.BuyIssueFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * After a purchase: the problem report over the screen shown, or the end of the purchase.
 */
class AfterBuyRouter @Inject constructor(activityProvider: BaseActivityProvider) : BaseActivityRouter(activityProvider) {

    fun openBuyIssue(gateId: String?) {
        val activity = activityProvider.activity ?: return
        // Replacing inside the container and adding to the back stack lets back return to the
        // previous screen; gateId may be null.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.afterBuyContainer, BuyIssueFragment.create(gateId))
            .addToBackStack(null)
            .commit()
    }

    fun close() {
        activityProvider.activity?.finish()
    }
}
