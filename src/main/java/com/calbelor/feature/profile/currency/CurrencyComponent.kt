/*
 * Dagger subcomponent giving the currency picker its presenter from the parent's bindings.
 */
package com.calbelor.feature.profile.currency

import dagger.Subcomponent

@Subcomponent
interface CurrencyComponent {
    fun presenter(): CurrencyPresenter
}
