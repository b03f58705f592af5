/*
 * Builds the hotel screen's single view model by combining the latest outputs of the per-segment
 * interactors and publishing the result on a replaying relay. The phase interactor decides which
 * segments are combined: each new phase switches the stream to a fresh combineLatest over either
 * the basic or the full set of segment relays. Construction starts this observation, and its
 * subscription lives in the shared composite disposable. The retry methods reset repositories and
 * restart segments, ending with the phase interactor. Favorite and upsale actions pass straight
 * through to their segment interactors.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.main.modelcombiner.BasicModelCombiner
import com.calbelor.ui.screen.hotel.main.modelcombiner.ErrorModelCombiner
import com.calbelor.ui.screen.hotel.main.modelcombiner.FullModelCombiner
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class HotelScreenInteractor @Inject constructor(
    private val bestOfferInteractor: BestOfferInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val hotelAmenitiesInteractor: HotelAmenitiesInteractor,
    private val hotelAppBarInteractor: HotelAppBarInteractor,
    private val hotelBannerInteractor: HotelBannerInteractor,
    private val hotelCardInteractor: HotelCardInteractor,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoInteractor: HotelInfoInteractor,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelLocationInteractor: HotelLocationInteractor,
    private val hotelRatingsRepository: HotelRatingsRepository,
    private val hotelReviewsRepository: HotelReviewsRepository,
    private val hotelScreenPhaseInteractor: HotelScreenPhaseInteractor,
    private val ratingsSegmentInteractor: RatingsInteractor,
    private val reviewsInteractor: ReviewsInteractor,
    private val roomAmenitiesInteractor: RoomAmenitiesInteractor,
    private val suggestionsInteractor: SuggestionsInteractor
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Holds the latest combined model and replays it to each new subscriber, so a view that
     * attaches late still receives the current screen state.
     */
    val hotelScreenModel = BehaviorRelay.create<HotelScreenModel>()

    /**
     * Subscribing from the constructor makes the model stream live as soon as the interactor is
     * injected, before any view observes it.
     */
    init {
        observeHotelScreenModel()
    }

    /**
     * Clears this interactor's own subscriptions first. It then disposes the phase interactor and
     * resets each segment interactor in the full set, plus the offers repository.
     */
    override fun resetCompositeDisposable() {
        super.resetCompositeDisposable()
        hotelScreenPhaseInteractor.dispose()
        bestOfferInteractor.resetCompositeDisposable()
        hotelLocationInteractor.resetCompositeDisposable()
        hotelCardInteractor.resetCompositeDisposable()
        hotelAppBarInteractor.resetCompositeDisposable()
        favoriteInteractor.resetCompositeDisposable()
        ratingsSegmentInteractor.resetCompositeDisposable()
        reviewsInteractor.resetCompositeDisposable()
        hotelInfoInteractor.resetCompositeDisposable()
        hotelBannerInteractor.resetCompositeDisposable()
        hotelAmenitiesInteractor.resetCompositeDisposable()
        roomAmenitiesInteractor.resetCompositeDisposable()
        suggestionsInteractor.resetCompositeDisposable()
        hotelOffersRepository.resetCompositeDisposable()
    }

    private fun observeHotelScreenModel() {
        // switchMap drops the previous phase's combination when a new phase arrives, so only the
        // current phase's combiner produces models.
        val modelTransform = hotelScreenPhaseInteractor.getPhaseModel().switchMap { switchModelOnStageChange(it) }
        // An error is logged and ends this subscription. The relay itself only receives accepted
        // values, so it keeps its last model.
        val modelDisposable = modelTransform.subscribe(hotelScreenModel::accept, Timber::e)
        modelDisposable.keepUntilDestroy()
    }

    /**
     * The basic and error phases combine the same five relays with different combiners, and the
     * full phase combines twelve. combineLatest emits nothing until every relay in the set holds a
     * value, so one silent segment holds back the whole screen model.
     */
    private fun switchModelOnStageChange(phase: PhaseModel): Observable<HotelScreenModel> {
        return when (phase) {
            is PhaseModel.BasicContent ->
                Observable.combineLatest(setOfBasicModels(), BasicModelCombiner())
            is PhaseModel.ErrorContent ->
                Observable.combineLatest(setOfBasicModels(), ErrorModelCombiner())
            is PhaseModel.FullContent ->
                Observable.combineLatest(setOfFullModels(), FullModelCombiner())
        }
    }

    /**
     * The combiner receives values as an array in this set's iteration order, and setOf keeps
     * insertion order. Reordering these entries therefore changes what each combiner index refers
     * to. If two getters returned the same relay instance, the set would keep it only once.
     */
    private fun setOfBasicModels(): Set<BehaviorRelay<*>> {
        return setOf(
            bestOfferInteractor.getBestOfferModel(),
            hotelLocationInteractor.hotelLocationModel,
            hotelCardInteractor.hotelCardModel,
            favoriteInteractor.getHotelFavoriteModel(),
            hotelAppBarInteractor.getHotelAppBarModel()
        )
    }

    /**
     * The full combiner depends on this exact order, which matches the basic set only in its first
     * two entries.
     */
    private fun setOfFullModels(): Set<BehaviorRelay<*>> {
        return setOf(
            bestOfferInteractor.getBestOfferModel(),
            hotelLocationInteractor.hotelLocationModel,
            ratingsSegmentInteractor.getRatingsModel(),
            reviewsInteractor.getReviewsModel(),
            hotelInfoInteractor.hotelInfoModel,
            hotelAmenitiesInteractor.amenitiesModel,
            roomAmenitiesInteractor.amenitiesModel,
            suggestionsInteractor.getSuggestionsModel(),
            hotelCardInteractor.hotelCardModel,
            hotelAppBarInteractor.getHotelAppBarModel(),
            favoriteInteractor.getHotelFavoriteModel(),
            hotelBannerInteractor.getHotelBannerModel()
        )
    }

    /**
     * The info repository is reset before any segment restarts. Reviews and suggestions are
     * retried through their own methods, and the phase interactor restarts last, after all segment
     * restarts have been issued.
     */
    fun retryAfterError() {
        hotelInfoRepository.reset()
        hotelInfoInteractor.restart()
        hotelBannerInteractor.restart()
        roomAmenitiesInteractor.restart()
        hotelAmenitiesInteractor.restart()
        ratingsSegmentInteractor.restart()
        retryReviewsSearch()
        retrySuggestionsSearch()
        hotelScreenPhaseInteractor.restart()
    }

    /**
     * Resets both the reviews and ratings repositories before the reviews segment restarts. The
     * ratings segment itself is restarted only by retryAfterError.
     */
    fun retryReviewsSearch() {
        hotelReviewsRepository.reset()
        hotelRatingsRepository.reset()
        reviewsInteractor.restart()
    }

    fun retrySuggestionsSearch() {
        suggestionsInteractor.restart()
    }

    /**
     * Emits the Boolean produced by the favorite segment. SwitchFavoriteStateAuthProcessor calls
     * this after login and ignores the value, keeping only completion or error.
     */
    fun switchFavoriteState(): Single<Boolean> {
        return favoriteInteractor.switchFavoriteState()
    }

    fun switchUpsaleState(upsaleModel: UpsaleModel) {
        bestOfferInteractor.switchUpsaleState(upsaleModel)
    }
}
