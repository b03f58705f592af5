/*
 * Fills the activity's @Inject fields; having no module, it relies on AppComponent, passed in
 * onCreate, for every binding.
 */
package ru.cyvatix.screen.assistedbooking.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity

/**
 * The assisted booking activity's graph: what it is injected with, from the app graph.
 */
@Component(dependencies = [AppComponent::class])
interface AssistedBookingActivityComponent {

    fun inject(activity: AssistedBookingActivity)
}
