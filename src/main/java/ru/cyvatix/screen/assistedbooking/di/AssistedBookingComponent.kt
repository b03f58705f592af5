/*
 * Lets the paid-booking presenter and the problem-report fragment receive their @Inject members,
 * drawing on the fragment, booking and stats modules plus whatever AppComponent exposes.
 */
package ru.cyvatix.screen.assistedbooking.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulPresenter
import ru.cyvatix.screen.buyissue.BuyIssueFragment

/**
 * The graph of the assisted booking's screens: the paid booking and the problem report.
 */
@Component(
    modules = [FragmentModule::class, AssistedBookingModule::class, AssistedStatsModule::class],
    dependencies = [AppComponent::class]
)
interface AssistedBookingComponent {

    fun inject(presenter: AssistedPaymentSuccessfulPresenter)

    fun inject(fragment: BuyIssueFragment)
}
