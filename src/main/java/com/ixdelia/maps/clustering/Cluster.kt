/*
 * Pairs the grouped items with the single point where their marker is drawn.
 */
package com.ixdelia.maps.clustering

import com.ixdelia.maps.model.LatLng

/**
 * Items shown as one marker at [position]; a cluster of one item stands for that item alone.
 */
data class Cluster<T : ClusterItem>(
    val position: LatLng,
    val items: List<T>,
) {
    val size: Int
        get() = items.size
}
