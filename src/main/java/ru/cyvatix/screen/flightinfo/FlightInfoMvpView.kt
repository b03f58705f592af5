/*
 * A flight info view shows loading, the composed info, or that no info exists.
 */
package ru.cyvatix.screen.flightinfo

import com.hannesdorfmann.mosby.mvp.MvpView

interface FlightInfoMvpView : MvpView {

    fun showProgress()

    fun showInfo(flightInfoViewModel: FlightInfoViewModel)

    fun showNoInfo()
}
