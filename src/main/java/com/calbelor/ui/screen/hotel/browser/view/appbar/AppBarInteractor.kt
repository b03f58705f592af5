/*
 * Turns page-loading events from onWebViewAction into app-bar models of the browser title plus a
 * security level, and publishes them on appBarViewModel. The chain built in init drops error
 * events, maps the rest and starts with an UNKNOWN model. Its subscription is kept until the
 * component is destroyed.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView.PageLoadingEvent
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import javax.inject.Inject

class AppBarInteractor @Inject constructor(
    private val browserData: BrowserData
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    val appBarViewModel = BehaviorRelay.create<AppBarViewModel>()
    private val pageLoadingEvents = PublishRelay.create<PageLoadingEvent>()

    init {
        val disposable = pageLoadingEvents
            .filter { it !is PageLoadingEvent.OnError }
            .map { event -> event.toModel() }
            .startWith(AppBarViewModel(browserData.title, SecurityLevel.UNKNOWN))
            // Skip models equal to the one already published
            .filter { it != appBarViewModel.value }
            .subscribe(appBarViewModel, { err -> Timber.d(err) })
        disposable.keepUntilDestroy()
    }

    private fun PageLoadingEvent.toModel(): AppBarViewModel {
        return when (this) {
            is PageLoadingEvent.OnStarted -> AppBarViewModel(browserData.title, SecurityLevel.UNKNOWN)
            is PageLoadingEvent.OnFinished -> AppBarViewModel(
                title = browserData.title,
                lock = if (url.startsWith("https")) SecurityLevel.SECURE else SecurityLevel.UNKNOWN
            )
            is PageLoadingEvent.OnSslError -> AppBarViewModel(browserData.title, SecurityLevel.INSECURE)
            else -> throw IllegalArgumentException("Unsupported event: $this")
        }
    }

    fun onWebViewAction(action: PageLoadingEvent) = pageLoadingEvents.accept(action)
}
