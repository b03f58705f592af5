/*
 * Streams details for one hotel: the first hotel from the offers data is emitted at once as
 * Initial, then the API result, with the initial city kept and low POI scores dropped, is emitted
 * as Full, or as Error if the request fails. Caching lets subscribers share one request until
 * reset rebuilds it.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Hotel
import com.calbelor.common.search.searchInfo
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import javax.inject.Inject

@FeatureScope
class HotelInfoRepository @Inject constructor(
	private val hotelOffersRepository: HotelOffersRepository,
	private val searchRepository: SearchRepository,
	private val api: CalbelorApi,
	private val rxSchedulers: RxSchedulers,
	private val remoteConfigRepository: HlRemoteConfigRepository
) {

	/**
	 * Built at construction; subscribers holding an earlier instance keep it after reset.
	 */
	var hotelInfo: Observable<HotelInfo> = initHotelInfoObservable()
		private set

	private fun initHotelInfoObservable(): Observable<HotelInfo> {
		return hotelOffersRepository.hotelDataWithAllOffers
			.map { hotelData -> hotelData.hotel }
			.firstOrError()
			.flatMapObservable { initialHotel ->
				val engine = searchRepository.searchInfo()?.searchMode?.engine
				// The engine is null when there is no search info or mode.
				api.hotelInfo(initialHotel.id, engine)
					.map { hotel -> hotel.changeCityIfNeeded(initialHotel).filterPoiScores() }
					.map<HotelInfo> { HotelInfo.Full(it) }
					.toObservable()
					.startWith(HotelInfo.Initial(initialHotel))
					.onErrorReturnItem(HotelInfo.Error(initialHotel))
			}
			.subscribeOn(rxSchedulers.io())
			.cache()
	}

	// Keeps the city of the initially shown hotel if the loaded one differs
	internal fun Hotel.changeCityIfNeeded(initialHotel: Hotel): Hotel {
		return if (city.id == initialHotel.city.id) this else copy(city = initialHotel.city)
	}

	// Drops POI scores that are zero or below the remotely configured rating threshold
	internal fun Hotel.filterPoiScores(): Hotel {
		val poiScores = poiScores ?: return this
		// The config value becomes an integer scaled by ten, so 7 gives a threshold of 70.
		val lowestRating = remoteConfigRepository.abAvuxiLowestRating().toInt() * 10
		// The zero check still drops zero scores when the threshold is zero or below.
		val scores = poiScores.scores.filter { it.score > 0 && it.score >= lowestRating }

		return copy(poiScores = poiScores.copy(scores = scores))
	}

	fun reset() {
		hotelInfo = initHotelInfoObservable()
	}
}
