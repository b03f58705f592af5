/*
 * Indexes items by position so that range queries visit only the nodes whose rectangle overlaps
 * the query box. insert walks down to a leaf, which may split, and queryRange collects matching
 * items from every overlapping leaf. A leaf owns an item list and an internal node owns four
 * children, never both.
 */
package com.ixdelia.maps.clustering.quadtree

import com.ixdelia.maps.clustering.ClusterItem
import com.ixdelia.maps.model.LatLngBounds

/**
 * Items by their position, longitude as x and latitude as y over the whole world; a node splits
 * into four once it holds more than [bucketCapacity] items.
 */
class QuadTree<T : ClusterItem>(private val bucketCapacity: Int) {

    private var root = Node<T>(-180.0, 180.0, -90.0, 90.0, 0)

    fun insert(item: T) {
        root.insert(item, bucketCapacity)
    }

    fun clear() {
        root = Node(-180.0, 180.0, -90.0, 90.0, 0)
    }

    /**
     * The items inside the bounds; bounds across the antimeridian are searched over every
     * longitude and the items then checked one by one.
     */
    fun queryRange(bounds: LatLngBounds): List<T> {
        val southwest = bounds.southwest
        val northeast = bounds.northeast
        // A west edge east of the east edge means the box wraps the antimeridian, e.g. southwest
        // 170 and northeast -170.
        val crossesAntimeridian = southwest.longitude > northeast.longitude
        val result = mutableListOf<T>()
        root.search(
            if (crossesAntimeridian) -180.0 else southwest.longitude,
            if (crossesAntimeridian) 180.0 else northeast.longitude,
            southwest.latitude,
            northeast.latitude,
            result
        )
        // The wrapped case searched all longitudes, so LatLngBounds.contains removes the items
        // outside the real box.
        return if (crossesAntimeridian) result.filter { bounds.contains(it.position) } else result
    }

    private class Node<T : ClusterItem>(
        val minX: Double,
        val maxX: Double,
        val minY: Double,
        val maxY: Double,
        val depth: Int,
    ) {
        /**
         * Set exactly while the node is a leaf; split nulls it.
         */
        private var items: MutableList<T>? = mutableListOf()
        private var children: List<Node<T>>? = null

        fun insert(item: T, bucketCapacity: Int) {
            val children = children
            if (children != null) {
                childFor(children, item).insert(item, bucketCapacity)
                return
            }
            val items = checkNotNull(items)
            items += item
            // Splits on overflow, e.g. at the fifth item with capacity 4; at MAX_DEPTH a leaf just
            // grows, which ends the recursion when many items share one point.
            if (items.size > bucketCapacity && depth < MAX_DEPTH) {
                split(items, bucketCapacity)
            }
        }

        private fun split(items: List<T>, bucketCapacity: Int) {
            val midX = (minX + maxX) / 2
            val midY = (minY + maxY) / 2
            val newChildren = listOf(
                Node<T>(minX, midX, minY, midY, depth + 1),
                Node<T>(midX, maxX, minY, midY, depth + 1),
                Node<T>(minX, midX, midY, maxY, depth + 1),
                Node<T>(midX, maxX, midY, maxY, depth + 1)
            )
            // The node becomes internal before handing its items down; the items parameter still
            // holds them.
            children = newChildren
            this.items = null
            items.forEach { childFor(newChildren, it).insert(it, bucketCapacity) }
        }

        private fun childFor(children: List<Node<T>>, item: T): Node<T> {
            val x = item.position.longitude
            val y = item.position.latitude
            val midX = (minX + maxX) / 2
            val midY = (minY + maxY) / 2
            // Index 0 southwest, 1 southeast, 2 northwest, 3 northeast, matching split; a point on
            // a midline goes east or north.
            return children[(if (x < midX) 0 else 1) + (if (y < midY) 0 else 2)]
        }

        fun search(fromX: Double, toX: Double, fromY: Double, toY: Double, result: MutableList<T>) {
            // Prunes subtrees whose rectangle misses the box; touching edges count as overlap.
            if (toX < minX || fromX > maxX || toY < minY || fromY > maxY) return
            children?.forEach { it.search(fromX, toX, fromY, toY, result) }
            items?.filterTo(result) {
                it.position.longitude in fromX..toX && it.position.latitude in fromY..toY
            }
        }
    }

    private companion object {
        const val MAX_DEPTH = 40
    }
}
