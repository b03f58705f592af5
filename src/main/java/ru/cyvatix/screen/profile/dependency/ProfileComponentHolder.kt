/*
 * Keeps a single shared profile component, built from the app component and a FragmentModule for
 * the given fragment; createComponent replaces any earlier one and destroyComponent resets it to
 * null.
 */
package ru.cyvatix.screen.profile.dependency

import androidx.fragment.app.Fragment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

object ProfileComponentHolder {

    var profileComponent: ProfileComponent? = null
        private set

    fun createComponent(cyvatixComponent: AppComponent, fragment: Fragment) {
        profileComponent = DaggerProfileComponent.builder()
            .appComponent(cyvatixComponent)
            .fragmentModule(FragmentModule(fragment))
            .build()
    }

    fun destroyComponent() {
        profileComponent = null
    }
}
