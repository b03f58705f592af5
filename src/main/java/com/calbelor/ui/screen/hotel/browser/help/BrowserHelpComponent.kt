/*
 * Dagger subcomponent whose one job is to hand the help fragment its presenter.
 */
package com.calbelor.ui.screen.hotel.browser.help

import dagger.Subcomponent

@Subcomponent
interface BrowserHelpComponent {

	fun presenter(): BrowserHelpPresenter
}
