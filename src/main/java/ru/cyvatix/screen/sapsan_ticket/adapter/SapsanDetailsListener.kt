/*
 * Callback the variant rows call with the tapped train's sign.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

/**
 * Taps on the rows of the Sapsan screen.
 */
interface SapsanDetailsListener {
    fun onVariantClicked(sign: String)
}
