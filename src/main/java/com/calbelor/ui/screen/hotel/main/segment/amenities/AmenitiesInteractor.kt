/*
 * Turns each hotel-info emission from the repository into an amenities model and publishes it on a
 * relay. Subclasses choose which amenity list to read and how to build the empty and loaded
 * models, and this class removes blocked slugs and picks between the two. The subscription starts
 * at construction and is kept until destroy.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber

abstract class AmenitiesInteractor<M : AmenitiesModel>(
    private val hotelInfoRepository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Keeps the latest model and replays it to each new subscriber.
     */
    val amenitiesModel: BehaviorRelay<M> = BehaviorRelay.create()

    // Slugs of amenities that are never shown
    private val amenitiesBlackList: Set<String> = mutableSetOf<String>().apply {
        // The language is checked once, when the interactor is built.
        if (AndroidUtils.isCurrentLanguageRussian()) {
            add("lgbt_friendly")
        }
        add("shared_bathroom")
        add("dormitory")
        add("24_hours_front_desk_service")
    }

    init {
        observeHotelAmenities()
    }

    fun restart() {
        resetCompositeDisposable()
        observeHotelAmenities()
    }

    private fun observeHotelAmenities() {
        // A list that filtering leaves empty, such as one with only dormitory and shared_bathroom,
        // gives the empty model, and so does an upstream error.
        hotelInfoRepository.hotelInfo
            .map { it.hotel.propertyType to amenitiesList(it.hotel).filterNot { amenity -> amenity.slug in amenitiesBlackList } }
            .map { (hotelType, data) ->
                if (data.isNotEmpty()) loadedDataModel(hotelType, data) else emptyModel()
            }
            .onErrorReturn { emptyModel() }
            .subscribe({ amenitiesModel.accept(it) }, { Timber.w(it) })
            .keepUntilDestroy()
    }

    abstract fun amenitiesList(info: Hotel): List<Amenities.Amenity>
    abstract fun emptyModel(): M
    abstract fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): M
}
