/*
 * Keeps map markers in step with a list of items while creating as few markers as possible. Each
 * render compares the new list with the items already drawn. A marker whose item has vanished is
 * moved and re-iconed for a new item. Markers are added only for new items left over, and removed
 * only when no new item can take them over. `equals` and `hashCode` of `T` decide which items
 * count as the same.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.ClusterItem as QuadTreePoint
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import java.util.LinkedList

class LocationPickerItemRenderer<T : QuadTreePoint>(
    private val iconGenerator: (item: T) -> BitmapDescriptor,
    private val map: JetMap
) {

    /**
     * The only state in this class. Its keys are the items currently drawn on the map.
     */
    private val renderedItems = HashMap<T, Marker>()

    fun render(items: List<T>) {
        val diffResult = calculateDiff(items)
        diffResult.itemsToAdd.forEach { item ->
            val markerOptions = MarkerOptions()
                .position(item.position)
                .anchor(0.5f, 0.5f)
                .icon(iconGenerator.invoke(item))
            val newMarker = map.addMarker(markerOptions)
            // If `addMarker` returns null, the item is not tracked, so the next render treats it
            // as new again.
            newMarker?.let { renderedItems.put(item, it) }
        }
        diffResult.itemsToRemove.forEach { item ->
            renderedItems.remove(item)?.remove()
        }
        diffResult.itemsToSwap.forEach { (oldItem, newItem) ->
            val marker = renderedItems.remove(oldItem) ?: return@forEach
            marker.position = newItem.position
            marker.setIcon(iconGenerator.invoke(newItem))
            renderedItems[newItem] = marker
        }
    }

    /**
     * Example: drawn {A, B}, new list [B, C, D]. The add list is [C, D]. A is gone and takes C's
     * place as a swap. D stays to be added. Nothing is removed.
     */
    private fun calculateDiff(items: List<T>): DiffResult<T> {
        val itemsToRemove = LinkedList<T>()
        val newItemsToAdd = LinkedList<T>()
        items.forEach { newItem ->
            if (!renderedItems.keys.contains(newItem)) {
                newItemsToAdd.add(newItem)
            }
        }
        val itemsToSwap = LinkedList<Pair<T, T>>()
        renderedItems.keys.forEach { oldItem ->
            if (!items.contains(oldItem)) {
                if (newItemsToAdd.isEmpty()) {
                    itemsToRemove.add(oldItem)
                } else {
                    val newItem = newItemsToAdd.remove()
                    itemsToSwap.add(oldItem to newItem)
                }
            }
        }
        return DiffResult(
            itemsToAdd = newItemsToAdd,
            itemsToRemove = itemsToRemove,
            itemsToSwap = itemsToSwap
        )
    }

    class DiffResult<T : QuadTreePoint>(
        val itemsToAdd: List<T>,
        val itemsToRemove: List<T>,
        val itemsToSwap: List<Pair<T, T>>
    )
}
