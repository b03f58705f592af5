/*
 * Supplies the marker views used by the annotations, either as new instances or as one reused
 * instance per view class. createView maps each supported view class to its factory and throws
 * IllegalArgumentException for any other class. getCachedView calls createView on first use of a
 * class and keeps the result in a weak map keyed by class name.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation

import android.content.Context
import android.view.View

import com.calbelor.ui.screen.search.map.rendering.annotation.view.CurrentHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.DestinationHotelView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceClusterView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceGroupView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.HotelWithoutPriceView
import com.calbelor.ui.screen.search.map.rendering.annotation.view.PoiView

import java.util.WeakHashMap

import kotlin.reflect.KClass

class ViewPool(
    val context: Context,
) {

    /**
     * Keyed by the fully qualified class name. Because this is a WeakHashMap, an entry can
     * disappear once its key is no longer strongly reachable, and the next getCachedView then
     * builds a fresh view.
     */
    private val viewCache = WeakHashMap<String, View>()

    /**
     * The returned view is shared with every other caller asking for the same type, so any binding
     * a caller applies persists until the next caller rebinds it.
     */
    fun <V : View> getCachedView(type: KClass<V>): V {
        val cachedView =
            if (viewCache.containsKey(type.java.name)) {
                viewCache.getValue(type.java.name)
            } else {
                createView(type).also { viewCache[type.java.name] = it }
            }

        return cachedView as V
    }

    fun <V : View> createView(type: KClass<V>): V {
        val newView = when (type) {
            HotelWithPriceView::class -> HotelWithPriceView.create(context)
            HotelWithoutPriceView::class -> HotelWithoutPriceView.create(context)
            HotelWithPriceClusterView::class -> HotelWithPriceClusterView.create(context)
            HotelWithPriceGroupView::class -> HotelWithPriceGroupView.create(context)
            DestinationHotelView::class -> DestinationHotelView.create(context)
            PoiView::class -> PoiView.create(context)
            CurrentHotelView::class -> CurrentHotelView.create(context)
            else -> throw IllegalArgumentException("Unknown type $type")
        }

        // The unchecked cast holds because each branch creates exactly the class it matched.
        return newView as V
    }
}
