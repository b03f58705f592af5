/*
 * Dagger subcomponent giving the account screen its presenter from the parent's bindings.
 */
package com.calbelor.feature.profile.account

import dagger.Subcomponent

@Subcomponent
interface AccountInfoComponent {
    fun presenter(): AccountInfoPresenter
}
