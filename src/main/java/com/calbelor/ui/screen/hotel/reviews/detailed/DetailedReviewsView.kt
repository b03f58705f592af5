/*
 * Detailed tab contract: the presenter binds each list model and hears the item views' actions.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DetailedReviewsView : MvpView {

    fun bindTo(model: DetailedReviewsModel.ViewModel)

    fun screenActions(): Observable<DetailedReviewsModel.ScreenAction>
}
