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
 * type's photos.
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

	private fun sections(): Observable<List<Pair<String, List<Long>>>> = when (initialData) {
		is GalleryInitialData.RoomPhotos -> Observable.just(
			listOf(stringProvider.getString(R.string.hl_gallery_room_photos) to initialData.photos)
		)
		is GalleryInitialData.HotelPhotos -> hotelOffersRepository.hotelDataWithFilteredOffers
			.take(1)
			.map { hotelData ->
				val hotel = hotelData.hotel
				val hotelSection = stringProvider.getString(R.string.hl_gallery_hotel_photos) to hotel.photoIds
				val roomSections = hotel.photoIdsByRoomType.values
					.filter { it.isNotEmpty() }
					.map { stringProvider.getString(R.string.hl_gallery_room_photos) to it }
				(listOf(hotelSection) + roomSections).filter { it.second.isNotEmpty() }
			}
	}
}
