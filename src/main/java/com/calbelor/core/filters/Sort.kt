/*
 * Defines the sort setting, which can be observed as it changes, and the kinds of ordering it can
 * take.
 */
package com.calbelor.core.filters

import io.reactivex.Observable
import java.io.Serializable

interface Sort {

    var type: Type

    fun observeSortType(): Observable<Type>

    fun reset()

    fun inInitialState(): Boolean

    sealed class Type : Serializable {
        object ByRank : Type()
        object ByPrice : Type()
        object ByRating : Type()
        object ByDiscount : Type()
        object ByReviewsCount : Type()
        object ByTrendingSpeed : Type()
        /**
         * Unlike the other types, this is a plain class, so two instances compare by identity, not
         * by distanceTarget.
         */
        class ByDistance(val distanceTarget: DistanceTarget) : Type()
    }
}
