/*
 * Reviews screen contract: the presenter binds the tab model and listens for tab switches.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

/**
 * The reviews screen: one pager tab per available review kind.
 */
interface ReviewsView : MvpView {

    fun bindTo(model: ReviewsModel)

    fun tabsSwitching(): Observable<ReviewsModel.ReviewTab>
}
