/*
 * Groups priced hotels for the map's current camera, keeping them in a quad tree between calls.
 * Callers insert hotels, call cluster with the current projection and zoom each time the camera
 * moves, and clear the tree before loading a new set.
 */
package com.calbelor.ui.screen.search.map.clustering

import android.graphics.Point
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider

/**
 * Clusters the visible priced hotels by their distance on the screen: a hotel joins the first
 * cluster whose centre lies within the cluster radius; past [MAX_CLUSTERING_ZOOM] only hotels at
 * the same point share a marker.
 */
class HotelsWithPriceClusterer(
    bucketCapacity: Int,
    private val valueProvider: ValueProvider,
) {

    private val tree = QuadTree<MapItem.Hotel>(bucketCapacity)

    fun insert(hotel: MapItem.Hotel) {
        tree.insert(hotel)
    }

    fun clear() {
        tree.clear()
    }

    fun cluster(projection: Projection, zoomLevel: Float): List<Cluster<MapItem.Hotel>> {
        // Below zoom 17 the radius is a dimension resource in pixels. From 17 on it is 0, so the
        // distance test passes only for equal screen points.
        val radius = if (zoomLevel < MAX_CLUSTERING_ZOOM) {
            valueProvider.getDimensionPixelSize(R.dimen.hl_results_map_cluster_radius)
        } else {
            0
        }
        val groups = mutableListOf<Pair<Point, MutableList<MapItem.Hotel>>>()
        tree.queryRange(projection.getVisibleRegion().latLngBounds).forEach { hotel ->
            val point = projection.toScreenLocation(hotel.position) ?: return@forEach
            val group = groups.firstOrNull { (center, _) ->
                val dx = (center.x - point.x).toLong()
                val dy = (center.y - point.y).toLong()
                dx * dx + dy * dy <= radius.toLong() * radius
            }
            if (group != null) {
                group.second += hotel
            } else {
                groups += point to mutableListOf(hotel)
            }
        }
        // Each cluster sits at its first hotel, whose screen point is also the centre the other
        // hotels were measured against.
        return groups.map { (_, hotels) -> Cluster(hotels.first().position, hotels) }
    }

    private companion object {
        const val MAX_CLUSTERING_ZOOM = 17f
    }
}
