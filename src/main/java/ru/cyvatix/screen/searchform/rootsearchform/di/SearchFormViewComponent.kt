/*
 * A Dagger component built on AppComponent's bindings. It hands the search form's views their
 * presenters and the two stores they reach directly. SearchFormView takes the root presenter from
 * it, and SearchHistoryView reads the history and writes the chosen params through it.
 */
package ru.cyvatix.screen.searchform.rootsearchform.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter

/**
 * The presenters of the search form's views; each call gives a new presenter.
 */
@Component(dependencies = [AppComponent::class])
interface SearchFormViewComponent {

    fun getSearchFormViewPresenter(): SearchFormViewPresenter

    fun getSimpleSearchFormPresenter(): SimpleSearchFormPresenter

    fun getOpenJawSearchFormPresenter(): OpenJawSearchFormPresenter

    fun historyRepository(): HistoryRepository

    fun searchParamsStorage(): SearchParamsStorage
}
