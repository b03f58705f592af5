/*
 * Turns the gallery's initial data into titled photo sections and binds them to the view when it
 * attaches. The sections are computed on the io scheduler and bound on the UI scheduler until
 * detach. A failure is only logged, and nothing is bound.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

/**
 * Gives the gallery its sections: one room's photos, or the hotel's photos followed by each room
 * type's photos, each room headed by its name where an offer names it.
 */
class GalleryPresenter @Inject constructor(
	private val initialData: GalleryInitialData,
	private val hotelOffersRepository: HotelOffersRepository,
	private val stringProvider: StringProvider,
	private val rxSchedulers: RxSchedulers
) : BasePresenter<GalleryView>() {

	override fun attachView(view: GalleryView) {
		super.attachView(view)
		sections()
			.subscribeOn(rxSchedulers.io())
			.observeOn(rxSchedulers.ui())
			.subscribeUntilDetach(view::bindTo, Timber::w)
	}

	/**
	 * A room's section is kept even when it has no photos; only the hotel branch drops empty
	 * sections.
	 */
	private fun sections(): Observable<List<Pair<String, List<Long>>>> = when (initialData) {
		is GalleryInitialData.RoomPhotos -> Observable.just(
			listOf(roomTitle(initialData.roomType?.name) to initialData.photos)
		)
		is GalleryInitialData.HotelPhotos -> hotelOffersRepository.hotelDataWithFilteredOffers
			.take(1)
			.map { hotelData ->
				val hotel = hotelData.hotel
				val hotelSection = stringProvider.getString(R.string.hl_gallery_hotel_photos) to hotel.photoIds
				// Say offers name room 10 Deluxe, photoIdsByRoomType is {10: [3], 11: [], 12: [4,
				// 5]} and the hotel's photos are [1, 2]. The sections are then the hotel title
				// over [1, 2], Deluxe over [3], and the generic room title over [4, 5], while room
				// 11 is dropped. If two offers share a room id, associate keeps the later name.
				val roomNames = hotelData.offers.mapNotNull { it.roomType }.associate { it.id to it.name }
				val roomSections = hotel.photoIdsByRoomType
					.filter { it.value.isNotEmpty() }
					.map { (roomTypeId, photos) -> roomTitle(roomNames[roomTypeId]) to photos }
				(listOf(hotelSection) + roomSections).filter { it.second.isNotEmpty() }
			}
	}

	private fun roomTitle(roomName: String?): String = roomName ?: stringProvider.getString(R.string.hl_gallery_room_photos)
}
