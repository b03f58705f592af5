package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterInteractor

/**
 * The rating card changes the rating filter as the filters screen does.
 */
class RatingFilterCardInteractor(
    interactor: RatingFilterInteractor
) : RatingFilterCardContract.Interactor, RatingFilterContract.Interactor by interactor
