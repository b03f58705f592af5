/*
 * Models the browser screen as a closed set of states, each carrying only the child view models it
 * renders, so code handling it can match over all four subclasses.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarViewModel
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel

sealed class BrowserViewModel : Model() {

	data class DeeplinkLoading(
		val appBarModel: AppBarViewModel,
		val placeHolderViewModel: PlaceHolderViewModel,
	) : BrowserViewModel()

	/**
	 * Unlike DeeplinkLoading, this state already holds a web view model alongside the placeholder.
	 */
	data class ContentLoading(
		val appBarModel: AppBarViewModel,
		val placeHolderViewModel: PlaceHolderViewModel,
		val webViewModel: WebViewModel,
	) : BrowserViewModel()

	data class Content(
		val appBarModel: AppBarViewModel,
		val webViewModel: WebViewModel,
	) : BrowserViewModel()

	data class Error(
		val type: ErrorType
	) : BrowserViewModel()

	enum class ErrorType {
		INVALID_DEEPLINK,
		GENERAL
	}
}
