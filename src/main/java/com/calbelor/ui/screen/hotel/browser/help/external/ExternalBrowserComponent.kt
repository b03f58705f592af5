/*
 * Dagger subcomponent that supplies the external-browser dialog with its presenter.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import dagger.Subcomponent

@Subcomponent
interface ExternalBrowserComponent {
    fun presenter(): ExternalBrowserPresenter
}
