/*
 * Tab of the browser activity: its root is a BrowserFragment built from the URL and TITLE extras
 * of the activity's intent, and both browser fragment classes count as roots.
 */
package ru.cyvatix.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.Tab
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.browser.BrowserFragment
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment

/**
 * The browser activity's only tab, whose root is the page it was opened with.
 */
object BrowserTab : Tab {

    override val rootFragments: List<String> =
        listOf(BrowserFragment::class.java.name, PurchaseBrowserFragment::class.java.name)

    /**
     * The extras are read when the root is created; a missing extra passes null to newInstance.
     */
    override fun createRootFragment(activity: FragmentActivity): Fragment = BrowserFragment.newInstance(
        activity.intent.getStringExtra(BrowserActivity.URL),
        activity.intent.getStringExtra(BrowserActivity.TITLE)
    )
}
