/*
 * Groups unpriced hotels kept in a quad tree by distance in degrees rather than projected pixels.
 * The caller inserts hotels, then calls cluster with the priced hotels, the visible bounds and the
 * zoom. clear empties the tree before a new set.
 */
package com.calbelor.ui.screen.search.map.clustering

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.abs
import kotlin.math.pow

/**
 * Clusters the visible hotels without a price within a fixed radius on the screen, worked out
 * from the zoom; a cluster lying under a priced hotel's marker is not shown, and neither is one
 * smaller than [minClusterSize].
 */
class HotelsWithoutPriceClusterer(
    bucketCapacity: Int,
    private val minClusterSize: Int,
) {

    private val tree = QuadTree<MapItem.Hotel>(bucketCapacity)

    fun insert(hotel: MapItem.Hotel) {
        tree.insert(hotel)
    }

    fun clear() {
        tree.clear()
    }

    fun cluster(
        hotelsWithPrice: List<MapItem.Hotel>,
        latLngBounds: LatLngBounds,
        zoomLevel: Float,
    ): List<Cluster<MapItem.Hotel>> {
        // 256 px show the whole world's 360 degrees at zoom 0, twice as many at each zoom level.
        val radiusDegrees = RADIUS_PX * 360.0 / (256.0 * 2.0.pow(zoomLevel.toDouble()))
        // For example, at zoom 10 the radius is 5760 / 262144, about 0.022 degrees. A hotel joins
        // the first cluster whose first hotel is near it, so a cluster's anchor never moves.
        val clusters = mutableListOf<MutableList<MapItem.Hotel>>()
        tree.queryRange(latLngBounds).forEach { hotel ->
            val cluster = clusters.firstOrNull { isNear(it.first(), hotel, radiusDegrees) }
            if (cluster != null) {
                cluster += hotel
            } else {
                clusters += mutableListOf(hotel)
            }
        }
        // The size filter runs first. A cluster is then dropped when any priced hotel is near its
        // first hotel, whatever its other members are.
        return clusters
            .filter { it.size >= minClusterSize }
            .filter { cluster -> hotelsWithPrice.none { isNear(it, cluster.first(), radiusDegrees) } }
            .map { Cluster(it.first().position, it) }
    }

    /**
     * Latitude and longitude are tested separately, so "near" means within a square of the radius
     * in degrees, not a circle.
     */
    private fun isNear(first: MapItem.Hotel, second: MapItem.Hotel, radiusDegrees: Double): Boolean =
        abs(first.position.latitude - second.position.latitude) <= radiusDegrees &&
            abs(first.position.longitude - second.position.longitude) <= radiusDegrees

    private companion object {
        const val RADIUS_PX = 16
    }
}
