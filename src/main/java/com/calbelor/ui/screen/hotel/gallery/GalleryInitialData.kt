/*
 * Tells the gallery whether to show hotel photos or a room type's given photo ids.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.api.model.RoomType

sealed class GalleryInitialData {

	object HotelPhotos : GalleryInitialData()

	data class RoomPhotos(val roomType: RoomType?, val photos: List<Long>) : GalleryInitialData()
}
