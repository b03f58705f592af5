package ru.cyvatix.ui.activity

import android.os.Bundle
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.TabsNavigation
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.initial.di.LaunchAnimationActivity

/**
 * The launcher: plays the launch animation on a fresh start and hosts the app's screens, which it
 * opens through [AppRouter] with its own [Navigator].
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appRouter: AppRouter

    private lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponent.get().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        navigator = navigatorHolder.pop(MAIN_NAV_KEY) ?: createNavigator()
        appRouter.attachActivity(this)
        appRouter.setNavigator(navigator)

        if (savedInstanceState == null) {
            LaunchAnimationActivity.create(this)
        }
    }

    override fun onBackPressed() {
        // The router closes the open layers and tab history first, and finishes the activity when
        // nothing is left to go back to.
        appRouter.back()
    }

    override fun onResume() {
        super.onResume()
        appRouter.attachActivity(this)
        appRouter.setNavigator(navigator)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigatorHolder.push(navigator, MAIN_NAV_KEY)
        appRouter.saveState()
    }

    override fun onDestroy() {
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    private fun createNavigator(): Navigator {
        return Navigator(
            TabsNavigation(null, R.id.mainFragmentContainer),
            OverlayNavigation(R.id.mainOverlayContainer),
            null,
            ModalBottomSheetNavigation(R.id.mainBottomSheetContainer),
            null,
            null
        )
    }

    companion object {
        private const val MAIN_NAV_KEY = "main_navigator"
    }
}
