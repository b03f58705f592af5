/*
 * Holds the current activity and navigator, set by separate calls and each possibly null, and runs
 * every navigation request through withNavigator so that it happens only while both are present. A
 * back press walks the layers from the top down and finishes the activity only when none can go
 * back. Snapshots of SavableFragment layers are saved into the navigator by class name and handed
 * back after recreation, which needs attachActivity before setNavigator.
 */
package com.ixdelia.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * App-wide entry point of the navigation: callers name what to show and the router passes it to
 * the navigator and activity attached at the time. Actions return null when no activity or
 * navigator is attached, and then do nothing.
 *
 * @param logger receives a line for every navigation action
 */
open class AppRouter(private val logger: (String) -> Unit = {}) {

    private var activity: FragmentActivity? = null
    // Kept apart from activity, so either can be set first.
    private var currentNavigator: Navigator? = null

    val navigator: Navigator?
        get() = currentNavigator

    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Detaches only the given activity, so a late call from an old activity does not detach a
     * newer one.
     */
    fun detachActivity(activity: FragmentActivity) {
        if (this.activity === activity) {
            this.activity = null
        }
    }

    /**
     * Call after [attachActivity]: the fragments that the attached activity restored get, once, the
     * snapshots that [saveState] kept in the navigator.
     */
    fun setNavigator(navigator: Navigator) {
        currentNavigator = navigator
        // With no activity the navigator is kept but nothing is restored, and its snapshots wait
        // for a later call.
        val activity = activity ?: return
        val snapshots = navigator.snapshots
        // An empty map means nothing was saved, e.g. on first launch, so the restore is skipped.
        if (snapshots.isNotEmpty()) {
            navigator.tabsNavigation.restoreSnapshots(activity, snapshots)
            // Each layer fragment looks up its own class name; a class without an entry gets null.
            layerFragments(activity, navigator)
                .filterIsInstance<SavableFragment>()
                .forEach { it.setInitialSnapshot(snapshots[it::class.java.name]) }
            // Clearing makes the restore happen once; two shown fragments of one class share a
            // single entry, and the last one saved wins.
            snapshots.clear()
        }
    }

    /**
     * Takes the snapshots of the shown screen and of every fragment in the layers above it.
     */
    fun saveState() {
        val activity = activity ?: return
        val navigator = currentNavigator ?: return
        // Entries with the same key are overwritten, so repeated saves keep only the latest state.
        navigator.tabsNavigation.saveSnapshots(activity, navigator.snapshots)
        layerFragments(activity, navigator)
            .filterIsInstance<SavableFragment>()
            .forEach { navigator.snapshots[it::class.java.name] = it.takeSnapshot() }
    }

    /**
     * Opens the screen in the tab, or in the current tab when tab is null.
     */
    fun openScreen(fragment: Fragment, tab: Tab? = null, addToBackStack: Boolean = true): Unit? {
        // The Unit? result is null when nothing was attached, so callers can tell that the request
        // was dropped.
        return withNavigator { activity, navigator ->
            logger("openScreen ${fragment::class.java.simpleName}")
            if (tab != null) {
                navigator.tabsNavigation.open(activity, fragment, tab, addToBackStack)
            } else {
                navigator.tabsNavigation.open(activity, fragment, addToBackStack = addToBackStack)
            }
        }
    }

    /**
     * Opens the fragment above the screen and the overlays, hiding the top overlay unless replace
     * is false; see [OverlayNavigation.open].
     */
    open fun openOverlay(fragment: Fragment, addToBackStack: Boolean = true, replace: Boolean = true): Unit? {
        return withNavigator { activity, navigator ->
            logger("openOverlay ${fragment::class.java.simpleName}")
            // Also null when the activity has no overlay container.
            navigator.overlayNavigation?.open(activity, fragment, addToBackStack, replace)
        }
    }

    /**
     * Adds the fragment above the overlays, leaving the top overlay drawn under it.
     */
    open fun addOverlay(fragment: Fragment, addToBackStack: Boolean = true): Unit? {
        return withNavigator { activity, navigator ->
            logger("addOverlay ${fragment::class.java.simpleName}")
            // With addToBackStack false, the top overlay is removed instead, despite replace =
            // false.
            navigator.overlayNavigation?.open(activity, fragment, addToBackStack, replace = false)
        }
    }

    fun closeAllOverlays(): Unit? {
        return withNavigator { activity, navigator ->
            logger("closeAllOverlays")
            navigator.overlayNavigation?.closeAll(activity)
        }
    }

    fun openModalBottomSheet(fragment: Fragment, title: String?): Unit? {
        return withNavigator { activity, navigator ->
            logger("openModalBottomSheet ${fragment::class.java.simpleName}")
            navigator.modalBottomSheetNavigation?.open(activity, fragment, title)
        }
    }

    fun closeModalBottomSheet(): Unit? {
        return withNavigator { activity, navigator ->
            logger("closeModalBottomSheet")
            navigator.modalBottomSheetNavigation?.close(activity)
        }
    }

    // Null rather than false when nothing is attached or the activity has no modal sheet.
    fun isModalBottomSheetOpen(): Boolean? {
        return withNavigator { activity, navigator ->
            navigator.modalBottomSheetNavigation?.isOpen(activity)
        }
    }

    fun closeSearchForm(): Unit? {
        return withNavigator { activity, navigator ->
            logger("closeSearchForm")
            navigator.searchFormNavigation?.close(activity)
        }
    }

    /**
     * Forgets the tab's history; needs no attached activity.
     */
    fun clearTabBackStack(tab: Tab): Unit? {
        return currentNavigator?.tabsNavigation?.tabBackStackManager?.clear(tab)
    }

    /**
     * Goes back one step in the topmost layer that has one: the modal bottom sheet, the search
     * form, the overlays, the persistent bottom sheet, the side panel, then the tabs. When the
     * tabs cannot go back either, the activity finishes.
     */
    fun back(): Unit? {
        return withNavigator { activity, navigator ->
            logger("back")
            val modalBottomSheetNavigation = navigator.modalBottomSheetNavigation
            val searchFormNavigation = navigator.searchFormNavigation
            // The order decides which layer takes the press: an open modal sheet or search form is
            // closed outright, while the other layers report through back whether they took it,
            // and the first taker ends the walk.
            when {
                modalBottomSheetNavigation != null && modalBottomSheetNavigation.isOpen(activity) ->
                    modalBottomSheetNavigation.close(activity)
                searchFormNavigation != null && searchFormNavigation.isOpen(activity) ->
                    searchFormNavigation.close(activity)
                // == true treats a missing layer, which yields null, as not taking the press.
                navigator.overlayNavigation?.back(activity) == true -> Unit
                navigator.persistentBottomSheetNavigation?.back(activity) == true -> Unit
                navigator.sideNavigation?.back(activity) == true -> Unit
                // False from the tabs means they had no step to go back, so the activity finishes.
                !navigator.tabsNavigation.back(activity) -> activity.finish()
            }
            // Returns Unit whether or not a branch ran, so null only ever means nothing was
            // attached.
            Unit
        }
    }

    fun currentScreen(): Fragment? {
        return withNavigator { activity, navigator -> navigator.tabsNavigation.currentScreen(activity) }
    }

    fun currentOverlay(): Fragment? {
        return withNavigator { activity, navigator -> navigator.overlayNavigation?.currentOverlay(activity) }
    }

    // Inline, so the lambdas allocate nothing and each field is read once per call.
    private inline fun <T> withNavigator(action: (FragmentActivity, Navigator) -> T): T? {
        val activity = activity ?: return null
        val navigator = currentNavigator ?: return null
        return action(activity, navigator)
    }

    /**
     * The fragments shown above the tabs' screen.
     */
    private fun layerFragments(activity: FragmentActivity, navigator: Navigator): List<Fragment> {
        // Overlays and side panel fragments come bottom to top, then the search form, modal sheet
        // and persistent sheet; a missing container adds nothing.
        return navigator.overlayNavigation?.overlays(activity).orEmpty() +
            navigator.sideNavigation?.overlays(activity).orEmpty() +
            listOfNotNull(
                navigator.searchFormNavigation?.currentFragment(activity),
                navigator.modalBottomSheetNavigation?.currentFragment(activity),
                navigator.persistentBottomSheetNavigation?.currentFragment(activity)
            )
    }
}
