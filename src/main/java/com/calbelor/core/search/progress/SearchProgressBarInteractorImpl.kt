/*
 * Drives a search progress bar from the repository's search events and publishes fractions from 0
 * to 1 through a relay that keeps the latest value. A new search starts a timer whose ticks follow
 * a curve that rises quickly, then slows and never reaches 1. A final result or an error animates
 * from the current value up to 1, and a cancel drops the value to 0. The timer subscription and
 * the finishing animator are the shared state, and each transition stops both first so only one
 * source writes to the relay. Events are observed on the UI scheduler.
 */
package com.calbelor.core.search.progress

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.PI
import kotlin.math.atan
import timber.log.Timber

@Singleton
class SearchProgressBarInteractorImpl @Inject constructor(
    searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers
) : SearchProgressBarInteractor {

    /**
     * Starts at 0 so finishProgress always has a value to read.
     */
    override val progressStream: BehaviorRelay<Float> = BehaviorRelay.createDefault<Float>(0f)
    private var progressAnimator: ValueAnimator? = null
    private var progressDisposable: Disposable? = null

    /**
     * Non-final results leave the running ramp untouched.
     */
    private val searchDisposable: Disposable = searchRepository.searchStream
        .observeOn(rxSchedulers.ui())
        .subscribeBy(
            onError = Timber::d,
            onNext = { search ->
                when (search) {
                    is Search.Initial -> startProgress()
                    is Search.Canceled -> cancelProgress()
                    is Search.Error -> finishProgress()
                    is Search.Results -> if (search.isFinal) {
                        finishProgress()
                    }
                }
            }
    )

    private fun startProgress() {
        // Stops any earlier timer or finish animation so it cannot interleave with the new ramp.
        cancelRunningAnimation()
        // Ticks every 10 ms. Tick 800 (8 s) gives atan(1)*2/PI = 0.5, and tick 2400 gives about
        // 0.8.
        progressDisposable = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS, rxSchedulers.ui())
            .map { tick ->
                // Approaches 1 asymptotically while the search is running
                (atan(tick.toFloat() / PROGRESS_DIVIDER) * 2 / PI).toFloat()
            }
            .doOnSubscribe {
                // Resets to 0 when the timer subscribes, before its first tick arrives.
                progressStream.accept(0f)
            }
            .subscribeBy(
                onError = Timber::w,
                onNext = progressStream::accept
            )
    }

    private fun finishProgress() {
        // Cannot be null because the relay is created with a default value.
        val progress = checkNotNull(progressStream.value)
        // Skips the animation when the bar is already full, for example on a repeated finish after
        // reaching 1.
        if (progress < 1.0f) {
            cancelRunningAnimation()
            progressAnimator = ValueAnimator.ofFloat(progress, 1.0f).apply {
                duration = FINISH_TIME
                // Starts slowly and speeds up, so a bar at 0.5 fills over 500 ms and moves fastest
                // at the end.
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    progressStream.accept(it.animatedValue as Float)
                }
                start()
            }
        }
    }

    private fun cancelProgress() {
        cancelRunningAnimation()
        progressStream.accept(0f)
    }

    private fun cancelRunningAnimation() {
        // Only a running animator is cancelled; a finished one is just dropped.
        progressAnimator
            ?.takeIf { it.isRunning }
            ?.cancel()
        progressAnimator = null
        progressDisposable?.dispose()
        progressDisposable = null
    }

    private companion object {
        /**
         * Duration of the fill animation, in milliseconds.
         */
        const val FINISH_TIME = 500L
        /**
         * Number of 10 ms ticks at which the ramp reaches half.
         */
        const val PROGRESS_DIVIDER = 800f
    }
}
