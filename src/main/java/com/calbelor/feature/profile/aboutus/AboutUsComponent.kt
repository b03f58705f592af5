/*
 * Dagger subcomponent giving the about-us screen its presenter from the parent's bindings.
 */
package com.calbelor.feature.profile.aboutus

import dagger.Subcomponent

@Subcomponent
interface AboutUsComponent {
    fun presenter(): AboutUsPresenter
}
