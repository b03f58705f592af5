package com.ixdelia.navigation

/**
 * The navigations of one activity, one for each kind of container its layout has; a null slot
 * means the activity has no such container. It outlives its activity's recreation in a
 * [NavigatorHolder], and with it the tabs' back stacks and the fragments' snapshots.
 *
 * @param sideNavigation fragments in a side panel beside the screen, e.g. on tablets where phones
 * use the persistent bottom sheet
 */
class Navigator(
    val tabsNavigation: TabsNavigation,
    val overlayNavigation: OverlayNavigation?,
    val searchFormNavigation: SearchFormNavigation?,
    val modalBottomSheetNavigation: ModalBottomSheetNavigation?,
    val persistentBottomSheetNavigation: PersistentBottomSheetNavigation?,
    val sideNavigation: OverlayNavigation?
) {

    /**
     * Snapshots of the shown fragments by class name, saved and restored by [AppRouter].
     */
    internal val snapshots = mutableMapOf<String, Any>()
}
