package com.calbelor.ui.utils.kotlin

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Clicks, the first of any burst within half a second only.
 */
fun View.singleClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
