/*
 * Defines the date-picker view contract: it emits user selections as DatesModel values and renders
 * whichever DatesModel it is bound to.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

import org.threeten.bp.LocalDate

interface DatesPickerView : MvpView {

    fun selectedDatesObservable(): Observable<DatesModel>

    fun bindTo(model: DatesModel)

    sealed class DatesModel {
        data class Full(val checkIn: LocalDate, val checkOut: LocalDate) : DatesModel()
        data class CheckIn(val checkIn: LocalDate) : DatesModel()
        data class CheckOut(val checkOut: LocalDate, val minDate: LocalDate? = null) : DatesModel()
    }

    companion object {
        /**
         * Both dates are LocalDate.MIN; data-class equality matches any Full holding the same
         * dates.
         */
        val INVALID_DATES_MODEL = DatesModel.Full(LocalDate.MIN, LocalDate.MIN)
    }
}
