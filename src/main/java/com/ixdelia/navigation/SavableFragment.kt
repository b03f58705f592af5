package com.ixdelia.navigation

/**
 * A fragment whose state outside the Bundle (e.g. its DI component) is kept as a snapshot: the
 * navigation takes it when the fragment goes to a back stack or the activity saves its state, and
 * hands it back to the recreated fragment before that fragment is shown.
 */
interface SavableFragment {

    fun takeSnapshot(): Any

    /**
     * Receives the snapshot taken from the fragment's previous instance, or null when none was
     * saved.
     */
    fun setInitialSnapshot(snapshot: Any?)
}
