/*
 * Shows the browser title, a security lock icon and a simulated loading progress bar. bindTo fills
 * in the title and lock. When no ticker is held, it also starts a UI-thread ticker that feeds
 * updateLoadingProgress until 100 or until the bar is no longer visible. updateLoadingProgress
 * only moves forward and hides the bar shortly after it reaches its max. Detaching from the window
 * stops the ticker.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calbelor.core.R
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BrowserToolbarLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Child views are looked up with findViewById on every access, not cached.
     */
    private val title: TextView get() = findViewById(R.id.title)
    private val securityLock: ImageView get() = findViewById(R.id.securityLock)
    private val progressbar: ProgressBar get() = findViewById(R.id.progressbar)

    private var progressDisposable: Disposable? = null
    private var lastProgress = 0
    /**
     * Kept as one instance so removeCallbacks can cancel a pending hide.
     */
    private val hideProgressbarAction = object : Runnable {
        override fun run() {
            progressbar.visibility = View.GONE
        }
    }

    fun bindTo(model: AppBarViewModel) {
        title.text = model.title
        fillSecurityLock(model.lock)
        if (progressDisposable == null) {
            // Emits 0, 1, 2… with the first value at once; value n arrives after n×600 ms, so 100
            // takes about 60 s.
            progressDisposable = Observable.interval(
                0,
                PROGRESS_BAR_ANIM_DELAY_MILLIS,
                TimeUnit.MILLISECONDS,
                AppRxSchedulers.ui()
            )
                .takeWhile { it <= 100 && progressbar.visibility == View.VISIBLE }
                .map { it.toInt() }
                .subscribeBy(
                    onError = { Timber.w(it) },
                    onNext = ::updateLoadingProgress
                )
        }
    }

    private fun fillSecurityLock(securityLevel: SecurityLevel) {
        when (securityLevel) {
            SecurityLevel.UNKNOWN -> {
                securityLock.visibility = View.GONE
            }
            SecurityLevel.SECURE -> {
                securityLock.visibility = View.VISIBLE
                securityLock.setImageResource(R.drawable.hl_ic_secure_connection)
            }
            SecurityLevel.INSECURE -> {
                securityLock.visibility = View.VISIBLE
                securityLock.setImageResource(R.drawable.hl_ic_insecure_connection)
            }
        }
    }

    fun updateLoadingProgress(progress: Int) {
        // lastProgress starts at 0 and never decreases, so the first tick, 0, is always dropped.
        // After an outside call with 70, ticks 1 through 70 are ignored.
        if (progress <= lastProgress) {
            return
        }
        progressbar.progress = progress
        progressbar.removeCallbacks(hideProgressbarAction)
        // At max the bar stays visible for 250 ms before the posted hide runs; a later call with a
        // higher value removes it first.
        if (progress == progressbar.max) {
            progressbar.postDelayed(
                hideProgressbarAction,
                PROGRESS_BAR_HIDE_DELAY_MILLIS
            )
        } else {
            progressbar.visibility = View.VISIBLE
        }
        lastProgress = progress
        if (progress >= 100) {
            stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun stopAnimation() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    companion object {
        private const val PROGRESS_BAR_ANIM_DELAY_MILLIS = 600L
        private const val PROGRESS_BAR_HIDE_DELAY_MILLIS = 250L
    }
}
