/*
 * Declares the hotel screen's view contract: a whole screen model is drawn through bindTo, and
 * user actions, such as these favorite, photo and share clicks, go out as objects on one untyped
 * relay.
 */
package com.calbelor.ui.screen.hotel.main

import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.ixdelia.mvp.MvpView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The hotel screen: its header and segment list show the screen model; every segment's actions go
 * to [screenActions].
 */
interface HotelView : MvpView {

    val screenActions: PublishRelay<Any>

    fun bindTo(model: HotelScreenModel)

    sealed class Actions {
        object OnFavoriteClick : Actions()
        object OnPhotoClick : Actions()
        object OnShareClick : Actions()
    }
}
