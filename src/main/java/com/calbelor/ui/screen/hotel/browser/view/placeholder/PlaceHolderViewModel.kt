/*
 * In the fragment, Offer gives the agency name and a line built from price and nights. Review
 * gives the agency name, with the review url as its text.
 */
package com.calbelor.ui.screen.hotel.browser.view.placeholder

/**
 * What the placeholder shows over the browser while the gate's page is not yet shown.
 */
sealed class PlaceHolderViewModel {

    data class Offer(
        val agencyName: String,
        val originalPrice: String,
        val nights: Int,
        val agencyLogoUri: Int
    ) : PlaceHolderViewModel()

    data class Review(
        val agencyLogoUrl: Int,
        val agencyName: String,
        val reviewUrl: String
    ) : PlaceHolderViewModel()
}
