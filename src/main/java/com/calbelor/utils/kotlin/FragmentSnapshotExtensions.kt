/*
 * Saves and restores the snapshots of BaseMvpFragment children in a map keyed by each child's
 * class name, leaving out children that return a null snapshot. Two children of one class share a
 * key, so toMap keeps the later one's snapshot.
 */
package com.calbelor.utils.kotlin

import androidx.fragment.app.Fragment
import com.calbelor.ui.fragment.BaseMvpFragment

/**
 * The snapshots of the child fragments that take one, by the child's class name.
 */
fun Fragment.takeChildSnapshots(): Map<String, Any> =
    childFragmentManager.fragments
        .filterIsInstance<BaseMvpFragment<*, *, *>>()
        .mapNotNull { child -> child.takeSnapshot()?.let { child.javaClass.name to it } }
        .toMap()

/**
 * Gives each child fragment that was not restored from a snapshot of its own the one taken under
 * its class name.
 */
fun Fragment.restoreChildSnapshots(snapshots: Map<String, Any>) {
    // A child whose class has no entry in the map is left as it is.
    childFragmentManager.fragments
        .filterIsInstance<BaseMvpFragment<*, *, *>>()
        .filter { !it.hasInitialSnapshot() }
        .forEach { child ->
            @Suppress("UNCHECKED_CAST")
            snapshots[child.javaClass.name]?.let { (child as BaseMvpFragment<*, *, Any>).restoreStateFromSnapshot(it) }
        }
}
