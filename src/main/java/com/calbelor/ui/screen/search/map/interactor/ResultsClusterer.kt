/*
 * Groups results-map items for a given camera state. Hotels with a price, hotels without a price
 * and other items each go into their own spatial structure. buildHotelTrees and
 * buildUnclusteredItemsTree fill these structures, and cluster queries them per projection and
 * zoom. buildHotelTrees must run before cluster, because cluster reads the lateinit
 * hotelsWithPrice list. Each cluster run logs how long it took.
 */
package com.calbelor.ui.screen.search.map.interactor

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.clustering.HotelsWithPriceClusterer
import com.calbelor.ui.screen.search.map.clustering.HotelsWithoutPriceClusterer
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.utils.resources.ValueProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class ResultsClusterer @Inject constructor(
    valueProvider: ValueProvider
) {

    private val hotelsWithPriceClusterer = HotelsWithPriceClusterer(
        QUAD_TREE_BUCKET_CAPACITY,
        valueProvider
    )
    private val hotelsWithoutPriceClusterer = HotelsWithoutPriceClusterer(
        QUAD_TREE_BUCKET_CAPACITY,
        MIN_CLUSTER_SIZE
    )
    private val unclusteredItemsTree = QuadTree<ViewModel.MapItem>(QUAD_TREE_BUCKET_CAPACITY)
    /**
     * Assigned only by buildHotelTrees and passed to the without-price clusterer, so priced hotels
     * can inform how unpriced ones are grouped.
     */
    private lateinit var hotelsWithPrice: MutableList<ViewModel.MapItem.Hotel>

    fun buildHotelTrees(hotels: List<ViewModel.MapItem.Hotel>) {
        // Everything is cleared first, so each call replaces the previous hotels instead of adding
        // to them.
        hotelsWithPriceClusterer.clear()
        hotelsWithoutPriceClusterer.clear()
        // A new list is assigned rather than cleared, so a ClusterResult built earlier keeps its
        // own items.
        hotelsWithPrice = mutableListOf()
        hotels.forEach {
            // Any hotel that is not HotelWithPrice goes to the without-price clusterer.
            when (it) {
                is ViewModel.MapItem.Hotel.HotelWithPrice -> {
                    hotelsWithPriceClusterer.insert(it)
                    hotelsWithPrice += it
                }
                else -> {
                    hotelsWithoutPriceClusterer.insert(it)
                }
            }
        }
    }

    fun buildUnclusteredItemsTree(items: List<ViewModel.MapItem>) {
        // Clearing first prevents duplicates when this is called again with an overlapping list.
        unclusteredItemsTree.clear()
        items.forEach { unclusteredItemsTree.insert(it) }
    }

    fun cluster(projection: Projection, zoomLevel: Float): ClusterResult {
        val startTimeNs = System.nanoTime()
        // These visible-region bounds limit both the without-price clustering and the unclustered
        // query. The priced clusterer gets the whole projection instead.
        val latLngBounds = projection.getVisibleRegion().latLngBounds
        val result = ClusterResult(
            hotelsWithPriceClusters = hotelsWithPriceClusterer.cluster(projection, zoomLevel),
            hotelsWithoutPriceClusters = hotelsWithoutPriceClusterer.cluster(hotelsWithPrice, latLngBounds, zoomLevel),
            unclusteredItems = unclusteredItemsTree.queryRange(latLngBounds),
            hotelsWithPriceItems = hotelsWithPrice
        )
        // The Timber tag applies only to the next log call, so it must come right before Timber.d.
        Timber.tag("ResultsClusterer")
        Timber.d("cluster ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNs)}ms")
        return result
    }

    data class ClusterResult(
        val hotelsWithPriceClusters: List<Cluster<ViewModel.MapItem.Hotel>>,
        val hotelsWithoutPriceClusters: List<Cluster<ViewModel.MapItem.Hotel>>,
        val unclusteredItems: List<ViewModel.MapItem>,
        val hotelsWithPriceItems: List<ViewModel.MapItem.Hotel>
    )

    private companion object {
        const val MIN_CLUSTER_SIZE = 1
        /**
         * The same bucket capacity is shared by all three quad trees.
         */
        const val QUAD_TREE_BUCKET_CAPACITY = 4
    }
}
