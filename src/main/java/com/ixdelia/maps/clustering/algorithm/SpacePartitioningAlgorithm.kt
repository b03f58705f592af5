/*
 * Clusters the quad tree's items inside the visible bounds for one zoom level.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.ClusterItem
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.floor
import kotlin.math.pow

/**
 * Clusters the items in view by a grid whose cells shrink as the map zooms in; a cell with at
 * least [minClusterSize] items is one cluster at their mean position.
 */
class SpacePartitioningAlgorithm<T : ClusterItem>(private val minClusterSize: Int) {

    fun cluster(quadTree: QuadTree<T>, bounds: LatLngBounds, zoom: Float): List<Cluster<T>> {
        // Cell side in degrees halves with each zoom level: 45 at zoom 0, 45 / 2^3 = 5.625 at zoom
        // 3.
        val cellSize = CELL_SIZE_AT_ZOOM_0 / 2.0.pow(zoom.toDouble())
        // Floored indices key the cells, so negative coordinates get their own cells (-0.1 / 5.625
        // floors to -1); small cells break into single-item clusters, and every cluster sits at
        // its items' mean position.
        return quadTree.queryRange(bounds)
            .groupBy { floor(it.position.latitude / cellSize) to floor(it.position.longitude / cellSize) }
            .values
            .flatMap { if (it.size >= minClusterSize) listOf(it) else it.map { item -> listOf(item) } }
            .map { items ->
                Cluster(
                    LatLng(items.map { it.position.latitude }.average(), items.map { it.position.longitude }.average()),
                    items
                )
            }
    }

    private companion object {
        const val CELL_SIZE_AT_ZOOM_0 = 45.0
    }
}
