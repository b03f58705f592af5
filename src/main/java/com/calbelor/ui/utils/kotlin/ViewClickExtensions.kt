package com.calbelor.ui.utils.kotlin

import android.view.MotionEvent
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Clicks, the first of any burst within half a second only.
 */
fun View.singleClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * Touches that end on the view (the finger lifted), the first of any burst within half a second
 * only; the view takes every touch that its children leave.
 */
fun View.singleTouches(): Observable<MotionEvent> =
    touches()
        .filter { it.actionMasked == MotionEvent.ACTION_UP }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
