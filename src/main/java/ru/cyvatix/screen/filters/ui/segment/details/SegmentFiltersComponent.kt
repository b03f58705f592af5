/*
 * Exposes one presenter for the segment filters screen; the fragment module and the app component
 * must both be supplied to build it.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

/**
 * The segment filters screen's graph, built from what the app graph provides.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface SegmentFiltersComponent {

    val presenter: SegmentFiltersContract.Presenter
}
