/*
 * Currency list rows: a currency entry with its checked state, or the one group divider.
 */
package ru.cyvatix.screen.currencies

sealed class CurrencyListItem {

    class CurrencyViewModel(
        val name: String,
        val code: String,
        val isChecked: Boolean
    ) : CurrencyListItem()

    object CurrencyDivider : CurrencyListItem()
}
