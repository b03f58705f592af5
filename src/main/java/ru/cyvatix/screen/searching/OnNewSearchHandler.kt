/*
 * Callback contract for starting a new search.
 */
package ru.cyvatix.screen.searching

interface OnNewSearchHandler {
    fun onNewSearch()
}
