/*
 * Turns the hotel's reviews into the detailed tab's list for one gate at a time. viewModel
 * re-derives the gate list from each repository emission and maps every gate choice to a fresh
 * ViewModel, and handleGateSelect feeds that choice back in. The choice lives in a relay kept
 * across emissions, so a reload keeps the user's gate.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.api.model.HotelReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The reviews of one gate at a time; one per reviews screen, so the gate chosen in the gate
 * selector is the one the detailed tab shows. The gate of the review the screen was opened from
 * comes first, else the gate of the newest review.
 */
@ScreenScope
class DetailedReviewsInteractor @Inject constructor(
    private val initialData: ReviewsInitialData,
    private val reviewsRepository: HotelReviewsRepository
) {

    /**
     * Holds the chosen gate and replays the latest one to each new subscriber, so every list
     * rebuilt by switchMap starts from the current choice.
     */
    private val selectedGate = BehaviorRelay.create<HotelReview.Gate>()

    fun viewModel(): Observable<ViewModel> {
        return reviewsRepository.hotelReviews.switchMap { reviews ->
            val gates = reviews.map { it.gate }.distinct()
            if (gates.isEmpty()) {
                // With no reviews there are no gates to choose, so a single empty list at position
                // 0 is emitted and the relay stays unset.
                return@switchMap Observable.just(ViewModel(emptyList(), 0))
            }
            // Seeded only once, on the first non-empty emission: the opening review's gate when
            // the screen was opened from a review, otherwise the first distinct gate in repository
            // order.
            if (!selectedGate.hasValue()) {
                selectedGate.accept((initialData as? ReviewsInitialData.FromReview)?.item?.gate ?: gates.first())
            }
            // The relay is filled before this map subscribes, so the seeded gate arrives at once.
            // Later handleGateSelect calls re-run prepareViewModel over the same reviews.
            selectedGate.map { gate -> prepareViewModel(reviews, gates, gate) }
        }
    }

    fun handleGateSelect(gate: HotelReview.Gate) {
        selectedGate.accept(gate)
    }

    private fun prepareViewModel(reviews: List<HotelReview>, gates: List<HotelReview.Gate>, gate: HotelReview.Gate): ViewModel {
        val items = mutableListOf<Item>(Item.Header, Item.GateSelector(gates, gate))
        if (gate.isBooking()) {
            items.add(Item.TrustedGate(gate))
        }
        // Reviews are matched by gate id, not by whole-gate equality.
        items.addAll(reviews.filter { it.gate.id == gate.id }.map { Item.Review(it) })
        if (gate.deeplink != null) {
            items.add(Item.Footer(gate))
        }
        // Example: opened from the second review of a booking gate, the list is Header,
        // GateSelector, TrustedGate, then the reviews, so that review sits at 4. While another
        // gate is shown, indexOf gives -1, which coerceAtLeast turns into 0.
        val initialPosition = (initialData as? ReviewsInitialData.FromReview)
            ?.let { items.indexOf(Item.Review(it.item)) }
            ?.coerceAtLeast(0)
            ?: 0
        return ViewModel(items, initialPosition)
    }
}
