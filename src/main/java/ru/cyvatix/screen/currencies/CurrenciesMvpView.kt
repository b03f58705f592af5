/*
 * The picker's view side, to which the presenter hands each list of rows to show.
 */
package ru.cyvatix.screen.currencies

import com.hannesdorfmann.mosby.mvp.MvpView

interface CurrenciesMvpView : MvpView {

    fun displayItems(items: List<CurrencyListItem>)
}
