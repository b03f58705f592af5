/*
 * Builds map marker annotations for the hotel search map and the hotel map, with one class per
 * marker kind, each holding a ViewPool and the item it draws. View-based kinds can return a fresh
 * bound view through createView. They can also return a bitmap rendered from one pooled view per
 * type, which is rebound to the current item before drawing, and bitmapCacheKey names the variant
 * that bitmap shows. Customizable kinds write icon, title, anchor, position or z-index straight
 * onto MarkerOptions in attachTo.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.graphics.Bitmap
import android.view.View

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.search.map.ResultsMapModel
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.kotlin.toLatLng
import com.calbelor.utils.kotlin.fromVectorDrawable
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions

/**
 * Groups the annotation classes and holds no state of its own.
 */
object Annotations {

    /**
     * Annotation for one hotel with a price; both its bitmap and its key depend on the offer,
     * price group, rating and favorite state.
     */
    class HotelWithPriceAnnotation(
        private val viewPool: ViewPool,
        private val item: ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice,
    ) : ViewBasedAnnotation {

        /**
         * Takes a new view from the pool on each call, so the returned view belongs to the caller
         * and is not shared with other annotations.
         */
        override fun createView(): View {
            val view = viewPool.createView(HotelWithPriceView::class)
            view.bindTo(item)
            return view
        }

        override fun createBitmap(): Bitmap {
            // The cached view is one instance shared by every annotation of this type, so it has
            // to be bound to this item right before rendering; otherwise the bitmap would show
            // data from whatever item was bound last.
            val view = viewPool.getCachedView(
                HotelWithPriceView::class
            )
            view.bindTo(item)
            return view.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * Joins the min-price offer fields, price group, rating and favorite flag with colons, so
         * equal keys mean equal marker contents. A missing offer appends the text null and a
         * missing price group becomes 0, so a non-favorite hotel with neither gives a key like
         * null:0:<rating>:false.
         */
        override fun bitmapCacheKey(): String {
            val offer = item.hotelData
            return buildString {
                append(offer.minPriceOffer?.let { "${it.price}:${it.highlight}:${it.discount}" })
                append(':')
                append(offer.hotel.priceGroup ?: 0)
                append(':')
                append(offer.hotel.rating)
                append(':')
                append(item.isFavorite)
            }
        }
    }

    class HotelWithPriceClusterAnnotations(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>,
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            val view = viewPool.createView(HotelWithPriceClusterView::class)
            view.bindTo(items)
            return view
        }

        override fun createBitmap(): Bitmap {
            val view = viewPool.getCachedView(
                HotelWithPriceClusterView::class
            )
            view.bindTo(items)
            return view.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * The key holds only the view class name and the item count; for example, five items give
         * HotelWithPriceClusterView:5, whichever hotels they are.
         */
        override fun bitmapCacheKey(): String {
            return HotelWithPriceClusterView::class.java.simpleName + ":" + items.size
        }
    }

    class HotelWithPriceGroupAnnotation(
        private val viewPool: ViewPool,
        private val items: List<ResultsMapModel.ViewModel.MapItem>,
    ) : ViewBasedAnnotation {

        override fun createView(): View {
            val view = viewPool.createView(HotelWithPriceGroupView::class)
            view.bindTo(items)
            return view
        }

        override fun createBitmap(): Bitmap {
            val view = viewPool.getCachedView(
                HotelWithPriceGroupView::class
            )
            view.bindTo(items)
            return view.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            // As with clusters, the key changes only with the number of items in the group.
            return HotelWithPriceGroupView::class.java.simpleName + ":" + items.size
        }
    }

    class HotelWithoutPriceAnnotation(
        private val viewPool: ViewPool,
    ) : ViewBasedAnnotation {

        /**
         * No binding happens here because this kind carries no item, so every instance renders the
         * same content.
         */
        override fun createView(): View {
            return viewPool.createView(HotelWithoutPriceView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(
                HotelWithoutPriceView::class
            ).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return HotelWithoutPriceAnnotation::class.java.simpleName
        }
    }

    class DestinationHotelAnnotation(
        private val viewPool: ViewPool,
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            return viewPool.createView(DestinationHotelView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(
                DestinationHotelView::class
            ).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return DestinationHotelView::class.java.simpleName
        }

        /**
         * The icon comes from a drawable resource rather than the pooled view bitmap, and z-index
         * 3 places this marker above markers with a lower z-index.
         */
        override fun attachTo(options: MarkerOptions) {
            options
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
                .zIndex(3f)
        }
    }

    class DestinationPointAnnotation(
        private val viewPool: ViewPool,
        private val point: ResultsMapModel.ViewModel.MapItem.DestinationPoint,
    ) : CustomizableAnnotation {

        /**
         * The icon is built from a vector drawable with the pool's context only; none of the
         * pool's views are used.
         */
        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(point.name)
                .anchor(0.5f, 0.4f)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromVectorDrawable(viewPool.context, R.drawable.hl_ic_location_pin)
        }
    }

    class DistanceTargetAnnotation(
        private val target: ResultsMapModel.ViewModel.MapItem.DistanceTarget,
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(target.title)
                .anchor(0.5f, 0.5f)
        }

        /**
         * Only the city-center target gets its own icon; every other target kind, including other
         * single locations, falls to the generic search-point icon.
         */
        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromResource(
                when (target.filtersTarget) {
                    is DistanceTarget.SingleLocation.CityCenter,
                    -> R.drawable.hl_ic_map_poi_city_center
                    else -> R.drawable.hl_ic_map_poi_search_point
                }
            )
        }
    }

    class PoiAnnotation(
        private val viewPool: ViewPool,
        private val poi: ResultsMapModel.ViewModel.MapItem.Poi,
    ) : CustomizableAnnotation {

        override fun attachTo(options: MarkerOptions) {
            options
                .icon(createBitmapDescriptor())
                .title(poi.name)
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            // The drawable is picked from the POI's category and rendered with the pool's context.
            return BitmapDescriptorFactory.fromVectorDrawable(viewPool.context, PoiUtils.mapPoiDrawableId(poi.category))
        }
    }

    class HotelMapPoiAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.Poi,
        private val searchByPoint: Boolean,
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            val view = viewPool.createView(PoiView::class)
            view.bindTo(item)
            return view
        }

        override fun createBitmap(): Bitmap {
            val view = viewPool.getCachedView(PoiView::class)
            view.bindTo(item)
            return view.createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        /**
         * The key does not include the item, so it is the same for every POI annotation, even
         * though createBitmap binds the item.
         */
        override fun bitmapCacheKey(): String {
            return PoiView::class.java.simpleName
        }

        /**
         * Position, title and z-index come from the item. The icon is a resource chosen from the
         * id, the city id and the inverted searchByPoint flag, not the PoiView bitmap.
         */
        override fun attachTo(options: MarkerOptions) {
            options
                .position(item.coordinates.toLatLng())
                .icon(BitmapDescriptorFactory.fromResource(PoiUtils.mapPoiDrawableId(item.id, item.cityId, searchByPoint.not())))
                .title(item.title)
                .zIndex(item.zIndex)
        }
    }

    class CurrentHotelAnnotation(
        private val viewPool: ViewPool,
        private val item: HotelMapView.MapItem.CurrentHotel,
    ) : ViewBasedAnnotation, CustomizableAnnotation {

        override fun createView(): View {
            return viewPool.createView(CurrentHotelView::class)
        }

        override fun createBitmap(): Bitmap {
            return viewPool.getCachedView(
                CurrentHotelView::class
            ).createBitmap()
        }

        override fun createBitmapDescriptor(): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(createBitmap())
        }

        override fun bitmapCacheKey(): String {
            return CurrentHotelView::class.java.simpleName
        }

        /**
         * Uses the same resource icon as the destination hotel, placed at the current hotel's
         * coordinates with the item's own z-index.
         */
        override fun attachTo(options: MarkerOptions) {
            options
                .position(item.coordinates.toLatLng())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_marker_hotel))
                .title(item.title)
                .zIndex(item.zIndex)
        }
    }
}
