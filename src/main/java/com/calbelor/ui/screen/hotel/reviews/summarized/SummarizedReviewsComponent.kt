/*
 * Child graph of the reviews screen that supplies the summarized tab's presenter.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import dagger.Subcomponent

/**
 * Child graph for the summarized reviews tab.
 */
@Subcomponent
interface SummarizedReviewsComponent {

    fun presenter(): SummarizedReviewsPresenter
}
