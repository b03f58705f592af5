/*
 * Declares the passengers sheet graph: a presenter built from AppComponent services plus the
 * activity provider from FragmentModule, and an inject entry for the sheet fragment.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The passengers sheet's graph: its presenter, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface PassengersBottomSheetComponent {

    fun inject(fragment: PassengersBottomSheetFragment)

    fun passengersBottomSheetPresenter(): PassengersBottomSheetPresenter
}
