/*
 * Reuses the rating filter's view and interactor contracts unchanged under card-specific names.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract

interface RatingFilterCardContract {

    interface View : RatingFilterContract.View

    interface Interactor : RatingFilterContract.Interactor
}
