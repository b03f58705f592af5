/*
 * Declares the one object the FAQ fragment takes from this graph; DaggerFaqComponent implements
 * it.
 */
package ru.cyvatix.screen.faq.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.faq.FaqInteractor

/**
 * The FAQ screen's graph: its interactor, built from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class])
interface FaqComponent {

    val faqInteractor: FaqInteractor
}
