/*
 * Fills a ContactsFragment's injected fields; the fragment calls inject from onCreate, through
 * DaggerContactsComponent.
 */
package ru.cyvatix.screen.contacts.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.contacts.ContactsFragment

/**
 * The contacts screen's graph, from what the app graph provides.
 */
@Component(dependencies = [AppComponent::class])
interface ContactsComponent {

    fun inject(fragment: ContactsFragment)
}
