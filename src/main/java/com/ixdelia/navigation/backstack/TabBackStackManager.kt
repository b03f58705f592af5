package com.ixdelia.navigation.backstack

import com.ixdelia.navigation.Tab

/**
 * Back stacks of all tabs, kept as one list in push order, so that the unscoped [pop] returns the
 * most recently left screen of any tab.
 */
class TabBackStackManager {

    private val entries = mutableListOf<Pair<Tab, BackStackEntry>>()

    fun push(tab: Tab, entry: BackStackEntry) {
        entries.add(tab to entry)
    }

    /**
     * Pops the latest entry of the tab, or returns null when the tab has none.
     */
    fun pop(tab: Tab): BackStackEntry? {
        val index = entries.indexOfLast { it.first == tab }
        return if (index >= 0) entries.removeAt(index).second else null
    }

    /**
     * Pops the latest entry of any tab, together with the tab it belongs to.
     */
    fun pop(): Pair<Tab, BackStackEntry>? {
        return if (entries.isNotEmpty()) entries.removeAt(entries.lastIndex) else null
    }

    fun empty(tab: Tab): Boolean = entries.none { it.first == tab }

    fun empty(): Boolean = entries.isEmpty()

    fun size(tab: Tab): Int = entries.count { it.first == tab }

    /**
     * Drops all of the tab's entries but its earliest one.
     */
    fun resetToRoot(tab: Tab) {
        val root = entries.firstOrNull { it.first == tab } ?: return
        entries.removeAll { it.first == tab && it !== root }
    }

    fun clear(tab: Tab) {
        entries.removeAll { it.first == tab }
    }
}
