/*
 * Gate picker contract: it is bound with the selector item from the detailed list and emits the
 * gate row the user picks.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ReviewGateSelectorMvpView : MvpView {

    fun bindTo(model: DetailedReviewsModel.ViewModel.Item.GateSelector)

    fun observeSelections(): Observable<ReviewGateItemModel>
}
