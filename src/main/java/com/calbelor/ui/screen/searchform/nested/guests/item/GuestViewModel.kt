/*
 * The two kinds of row model bound by the guests picker's item views.
 */
package com.calbelor.ui.screen.searchform.nested.guests.item

/**
 * A guests picker row: a count, or one kid's age, with whether it may go up or down.
 */
sealed class GuestViewModel {

    data class GuestCount(
        val count: Int,
        val canIncrement: Boolean,
        val canDecrement: Boolean
    ) : GuestViewModel()

    /**
     * The age row's title shows id plus one.
     */
    data class KidAge(
        val id: Int,
        val age: Int,
        val canIncrement: Boolean,
        val canDecrement: Boolean
    ) : GuestViewModel()
}
