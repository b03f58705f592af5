/*
 * Declares the one position every clusterable item must expose.
 */
package com.ixdelia.maps.clustering

import com.ixdelia.maps.model.LatLng

/**
 * Anything placed on the map at one point, which clusters and quad trees can hold.
 */
interface ClusterItem {
    val position: LatLng
}
