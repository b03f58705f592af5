/*
 * Supplies Fresco's bitmap memory-cache limits, sizing them from the heap class the
 * ActivityManager reports for this app. The computed size bounds both the total cache and the
 * eviction queue, while entry counts and single-entry size are left at Int.MAX_VALUE.
 */
package com.calbelor.common.fresco

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

class BitmapMemoryCacheParamsSupplier(private val context: Context) : Supplier<MemoryCacheParams> {

    override fun get(): MemoryCacheParams {
        val maxCacheSize = maxCacheSize()
        return MemoryCacheParams(
            maxCacheSize,
            Int.MAX_VALUE,
            maxCacheSize,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
    }

    private fun maxCacheSize(): Int {
        val isLargeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Example: a 256 MB normal heap gives 256 / 4 = 64 MB, and a 512 MB large heap gives 512 /
        // 8 = 64 MB.
        var maxMemory = (if (isLargeHeap) activityManager.largeMemoryClass else activityManager.memoryClass) * BYTES_PER_MB
        val divisor = if (isLargeHeap) LARGE_HEAP_VALUE_TRIM_FACTOR else NORMAL_HEAP_VALUE_TRIM_FACTOR
        maxMemory /= divisor
        // The result is clamped to 8–64 MB, so a 24 MB normal heap, which gives 6 MB, is raised to
        // 8 MB.
        return when {
            maxMemory < MIN_MEMORY_CACHE_SIZE -> MIN_MEMORY_CACHE_SIZE
            maxMemory > MAX_MEMORY_CACHE_SIZE -> MAX_MEMORY_CACHE_SIZE
            else -> maxMemory
        }
    }

    private companion object {
        const val BYTES_PER_MB = 1024 * 1024
        const val LARGE_HEAP_VALUE_TRIM_FACTOR = 8
        const val NORMAL_HEAP_VALUE_TRIM_FACTOR = 4
        const val MIN_MEMORY_CACHE_SIZE = 8 * BYTES_PER_MB
        const val MAX_MEMORY_CACHE_SIZE = 64 * BYTES_PER_MB
    }
}
