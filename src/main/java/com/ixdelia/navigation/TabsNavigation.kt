/*
 * Runs fragment navigation across tabs in one container view, keeping a back stack per tab in
 * TabBackStackManager and publishing open, close and tab-switch events on a relay. open and
 * switchTab replace the shown fragment with open animations and push the screen being left onto
 * its tab's stack, while back and backToRoot use close animations and pop saved entries to rebuild
 * earlier screens. currentTab is the shared state: open and backTo both set it. It starts null, so
 * the first open needs an explicit tab.
 */
package com.ixdelia.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.backstack.BackStackEntry
import com.ixdelia.navigation.backstack.TabBackStackManager
import kotlin.properties.Delegates

class TabsNavigation(
    private val mainTab: Tab? = null,
    @IdRes private val containerViewId: Int
) {
    val navigationEvents = PublishRelay.create<NavigationEvent>()
    /**
     * Assigning the same tab again emits nothing. In open, the SwitchTabEvent fires before the
     * OpenScreenEvent because the assignment comes first.
     */
    var currentTab: Tab? by Delegates.observable<Tab?>(null) { _, oldTab, newTab ->
        if (newTab != null && newTab != oldTab) {
            navigationEvents.accept(SwitchTabEvent(newTab))
        }
    }
        private set

    val tabBackStackManager = TabBackStackManager()

    fun open(activity: FragmentActivity, fragment: Fragment, tab: Tab = checkNotNull(currentTab), addToBackStack: Boolean = true) {
        // Screens opened just before go in first, so the screen left is the latest one opened, not
        // the one that their pending transaction replaces.
        activity.supportFragmentManager.executePendingTransactions()
        // Captured before the switch so the screen being left is pushed onto its own tab's stack,
        // not the target tab's, as when switchTab opens another tab.
        val compositeTab = currentTab
        val oldFragment = currentScreen(activity)

        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
            .replace(containerViewId, fragment)
            .commitAllowingStateLoss()

        // On the first open there is no shown fragment or tab, so nothing is pushed. The fragment
        // manager's own back stack is never used; this manager holds the history.
        if (addToBackStack && oldFragment != null && compositeTab != null) {
            tabBackStackManager.push(compositeTab, BackStackEntry.Factory.create(oldFragment, activity.supportFragmentManager))
        }
        currentTab = tab

        navigationEvents.accept(OpenScreenEvent(fragment::class.java, tab))
    }

    fun back(activity: FragmentActivity): Boolean {
        val compositeTab = currentTab
        if (compositeTab != null) {
            val fragment = currentScreen(activity)

            if (fragment != null) {
                // A screen that consumes the press ends back here, and no close event is sent.
                if (fragment is OnBackPressHandler && fragment.onBackPressedHandled()) {
                    return true
                }

                when {
                    // Fallbacks in order: this tab's saved entry, then this tab's root, then an
                    // entry from the tabless pop (which also moves to that entry's tab), then the
                    // main tab's root. For example, on another tab's root with all stacks empty,
                    // back goes to the main tab; on the main tab's root it returns false.
                    !tabBackStackManager.empty(compositeTab) -> {
                        val entry = checkNotNull(tabBackStackManager.pop(compositeTab))
                        backTo(activity, entry.recreateFragment(activity))
                    }
                    !isRoot(fragment, compositeTab) -> backTo(activity, compositeTab.createRootFragment(activity))
                    !tabBackStackManager.empty() -> {
                        val (tab, entry) = checkNotNull(tabBackStackManager.pop())
                        backTo(activity, entry.recreateFragment(activity), tab)
                    }
                    mainTab != null && compositeTab != mainTab -> backTo(activity, mainTab.createRootFragment(activity), mainTab)
                    else -> return false
                }
                // The event names the closed fragment and its tab, even when back moved to another
                // tab.
                navigationEvents.accept(CloseScreenEvent(fragment::class.java, compositeTab))
                return true
            }
        }
        return false
    }

    fun backToRoot(activity: FragmentActivity, hard: Boolean = false) {
        val compositeTab = checkNotNull(currentTab)
        val currentFragment = checkNotNull(currentScreen(activity))
        if (!hard && isRoot(currentFragment, compositeTab)) {
            return
        }

        // The pop below takes one entry. On a hard reset that entry is discarded and a fresh root
        // is built, and so is an entry whose class is not one of the tab's roots.
        if (tabBackStackManager.size(compositeTab) > 1) {
            tabBackStackManager.resetToRoot(compositeTab)
        }

        // A saved root entry is reused only on a soft reset; otherwise a fresh root is created
        val rootFragment = tabBackStackManager.pop(compositeTab)
            ?.takeIf { !hard && compositeTab.rootFragments.contains(it.fragmentClass.name) }
            ?.recreateFragment(activity)
            ?: compositeTab.createRootFragment(activity)

        backTo(activity, rootFragment)
    }

    fun switchTab(activity: FragmentActivity, tab: Tab) {
        if (tab == currentTab) return

        // Popping removes the target tab's last saved screen so it is shown again. open then
        // pushes the screen being left onto the old tab.
        val fragment = tabBackStackManager.pop(tab)
            ?.recreateFragment(activity) ?: tab.createRootFragment(activity)

        open(activity, fragment, tab)
    }

    fun reselectTab(activity: FragmentActivity) {
        currentScreen(activity)?.let { fragment ->
            when {
                // Off the root, reselecting does a soft reset to the root. On the root, the
                // fragment may react itself.
                !isRoot(fragment, currentTab) -> backToRoot(activity)
                fragment is OnRootReselectHandler -> fragment.onReselect()
            }
        }
    }

    /**
     * Unlike open, nothing is pushed, so going back never adds history.
     */
    private fun backTo(activity: FragmentActivity, fragment: Fragment, tab: Tab = checkNotNull(currentTab)) {
        activity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
            .replace(containerViewId, fragment)
            .commitAllowingStateLoss()

        currentTab = tab
    }

    fun currentScreen(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager.findFragmentById(containerViewId)
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any>) {
        val currentScreen = currentScreen(activity)
        if (currentScreen != null && currentScreen is SavableFragment) {
            val name = currentScreen::class.java.name
            // Keyed by class name, so restoreSnapshots finds it only if a screen of the same class
            // is shown. A missing key passes null.
            snapshots[name] = currentScreen.takeSnapshot()
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any>) {
        val currentScreen = currentScreen(activity)
        if (currentScreen != null && currentScreen is SavableFragment) {
            currentScreen.setInitialSnapshot(savedSnapshots[currentScreen::class.java.name])
        }
    }

    private fun isRoot(fragment: Fragment, tab: Tab?): Boolean {
        // A null tab, or a class not listed among the tab's roots, gives false.
        return tab?.rootFragments?.contains(fragment::class.java.name) == true
    }
}
