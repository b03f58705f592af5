package com.ixdelia.utils

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores clicks coming sooner than [MIN_CLICK_INTERVAL_MS] after the last one
 * it passed on, so a rapid double tap acts once.
 */
abstract class MonkeySafeClickListener : View.OnClickListener {

    private var lastClickTime: Long? = null

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < MIN_CLICK_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onSafeClick(v)
    }

    abstract fun onSafeClick(v: View)

    companion object {
        const val MIN_CLICK_INTERVAL_MS = 500L
    }
}
