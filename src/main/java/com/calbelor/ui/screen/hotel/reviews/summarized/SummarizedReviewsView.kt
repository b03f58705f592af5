/*
 * Summarized tab contract: the presenter only pushes models to bind.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.ixdelia.mvp.MvpView

interface SummarizedReviewsView : MvpView {

    fun bindTo(model: SummarizedReviewsModel)
}
