/*
 * Hosts an in-app browser screen and picks one of three fragments from intent extras that the
 * companion factory methods put in before starting the activity. One Navigator with tab, overlay
 * and bottom-sheet containers is handed to the injected AppRouter. That navigator is parked in
 * NavigatorHolder on save and taken back on recreation, so the router keeps the same instance.
 * Back presses and activity results go to whatever the router shows on top.
 */
package ru.cyvatix.screen.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.TabsNavigation
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BrowserTab
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable

/**
 * Activity that contains [BrowserFragment] or [PurchaseBrowserFragment]
 */
class BrowserActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appRouter: AppRouter

    private lateinit var navigator: Navigator

    /**
     * A top overlay wins over the tab's current screen; null when the router shows neither.
     */
    val visibleFragment: Fragment?
        get() = appRouter.currentOverlay()
            ?: appRouter.currentScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lateinit fields below are used later in this method.
        AppComponent.get().inject(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_0081CC)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        // Создаем единственный навигатор для этого экрана
        navigator = navigatorHolder.pop(BROWSER_NAV_KEY) ?: createNavigator()
        // onResume repeats both calls, in the opposite order.
        appRouter.apply {
            attachActivity(this@BrowserActivity)
            setNavigator(this@BrowserActivity.navigator)
        }

        // Only on first creation; after recreation the router's saved state is used instead of
        // opening the fragment again.
        if (savedInstanceState == null) {
            setUpFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts as a back press.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back acts only when a sheet is open or the visible fragment is BackPressable; otherwise
        // the press is dropped and super is never called, so the activity does not finish here.
        // Open sheet: isHandled false, router.back() closes it. Fragment returns true: nothing
        // more; false: router.back().
        val isModalOpen = appRouter.isModalBottomSheetOpen() == true
        if (isModalOpen || visibleFragment is BackPressable) {
            // An open bottom sheet is closed by the router without asking the fragment
            val isHandled = !isModalOpen && (visibleFragment as? BackPressable)?.onBackPressed() == true
            if (!isHandled) appRouter.back()
        }
    }

    override fun finish() {
        super.finish()
        // The closing animation must follow super.finish() to apply to this exit.
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The visible fragment gets the result; super sees it only when no fragment is shown.
        visibleFragment?.apply {
            onActivityResult(requestCode, resultCode, data)
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        appRouter.apply {
            setNavigator(this@BrowserActivity.navigator)
            attachActivity(this@BrowserActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate pops, so recreation reuses this navigator.
        navigatorHolder.push(navigator, BROWSER_NAV_KEY)
        appRouter.saveState()
    }

    /**
     * The dev flag is checked before the purchase flag, so a dev launch, which sets both, gets the
     * dev instance. A plain purchase launch ignores the URL and passes the gate key, which is null
     * from createPurchaseBrowser.
     */
    fun setUpFragment() {
        val isPurchase = intent.extras?.getBoolean(IS_PURCHASE, false) ?: false
        val url: String? = intent.extras?.getString(URL, null)
        val agency: String? = intent.extras?.getString(AGENCY, null)
        val gateKey: String? = intent.extras?.getString(GATE, null)
        val title: String? = intent.extras?.getString(TITLE, null)
        val isDev: Boolean = intent.extras?.getBoolean(DEV_BROWSER, false) ?: false

        val fragment = if (isDev) {
            PurchaseBrowserFragment.newDevInstance(url, agency, gateKey)
        } else if (isPurchase) {
            PurchaseBrowserFragment.newInstance(agency, gateKey)
        } else {
            BrowserFragment.newInstance(url, title)
        }

        appRouter.openScreen(fragment, BrowserTab, false)
    }

    /**
     * The three null slots are navigation kinds this screen does not use; the ids are the
     * containers in activity_browser.
     */
    fun createNavigator(): Navigator {
        return Navigator(
            TabsNavigation(BrowserTab, R.id.browserFragmentContainer),
            OverlayNavigation(R.id.browserOverlayContainer),
            null,
            ModalBottomSheetNavigation(R.id.browserBottomSheetContainer),
            null,
            null
        )
    }

    companion object {
        private const val BROWSER_NAV_KEY = "browser_navigator"
        const val IS_PURCHASE = "is_purchase"
        const val URL = "url"
        const val GATE = "gate"
        const val AGENCY = "agency"
        const val DEV_BROWSER = "dev_browser"
        const val TITLE = "title"

        fun createDefaultBrowser(activity: Activity, url: String?, title: String?) {
            // use default browser in pre-KitKat devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent(activity, BrowserActivity::class.java).apply {
                    putExtra(URL, url)
                    putExtra(TITLE, title)
                    activity.startActivity(this)
                }
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            } else {
                Intent(Intent.ACTION_VIEW).run {
                    data = Uri.parse(url)
                    activity.startActivity(this)
                }
            }
        }

        fun createPurchaseBrowser(activity: Activity, agencyName: String) {
            // No URL, title or gate key is put, so setUpFragment reads them as null.
            Intent(activity, BrowserActivity::class.java).apply {
                putExtra(IS_PURCHASE, true)
                putExtra(AGENCY, agencyName)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
        }

        fun createDevPurchaseBrowser(activity: Activity, url: String?, agency: String?, gateKey: String?) {
            // Sets both IS_PURCHASE and DEV_BROWSER; setUpFragment checks the dev flag first, so
            // the URL is used.
            Intent(activity, BrowserActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(AGENCY, agency)
                putExtra(GATE, gateKey)
                putExtra(IS_PURCHASE, true)
                putExtra(DEV_BROWSER, true)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            }
        }

    }

}
