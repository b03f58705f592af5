/*
 * A Dagger component with one entry point that hands the offers view its presenter; the view
 * builds it from the app component and a FragmentModule for its fragment.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The direction offers' graph: their presenter, from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface DirectionOffersComponent {

    fun getPresenter(): DirectionOffersPresenter
}
