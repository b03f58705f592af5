/*
 * Shows one selected map marker as a real View floating above the map, placed at the marker's
 * screen position, and animates its scale from 1.0 up to 1.5 on attach and back to 1.0 on detach.
 * While the overlay copy is shown, the map's own marker is hidden with alpha 0, and its alpha
 * returns to 1 when detaching. Touches are passed on to the parent's first child and also fed to a
 * gesture detector that fires cameraMoveListener on scroll, double tap or pinch. The running
 * attach and detach animators are kept in fields so that a new request can pause or cancel them.
 */
package com.calbelor.ui.screen.map

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.animation.addListener
import androidx.core.view.GestureDetectorCompat
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ScalableView
import com.calbelor.ui.utils.kotlin.isRtl
import com.ixdelia.maps.Projection
import com.ixdelia.maps.clustering.rendering.animation.FastOutSlowInInterpolator
import com.ixdelia.maps.model.Marker

private typealias AttachAnimator = Pair<ValueAnimator, MapOverlay.OverlayMarker>
private typealias DetachAnimator = Pair<ValueAnimator, MapOverlay.OverlayMarker>

class MapOverlay(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var projectionProvider: (() -> Projection)? = null
    var cameraMoveListener: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(context) { cameraMoveListener?.invoke() }

    private var attachAnimator: AttachAnimator? = null
    private var detachAnimator: DetachAnimator? = null

    var attachedMarker: OverlayMarker? = null
        private set

    // The map receives every event, and this view's return value comes from the detector, whose
    // onDown returns true, so the rest of each gesture is delivered here.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Forward the touch to the first child of the parent (the map underneath)
        (parent as? ViewGroup)?.getChildAt(0)?.dispatchTouchEvent(event)
        return gestureDetector.onTouchEvent(event)
    }

    fun attachMarker(marker: OverlayMarker) {
        // A marker with an equal item is ignored, whether it is already attached or is still
        // animating in.
        if (equalsToAttached(marker)) return
        detachMarkerInstantly()
        attachAnimator = createAttachAnimator(marker)
    }

    fun attachMarkerInstantly(marker: OverlayMarker) {
        if (equalsToAttached(marker)) return
        detachMarkerInstantly()
        val (mapMarker, _, view) = marker
        view.visibility = View.INVISIBLE
        view.setScale(INCREASED_SCALE)
        // Positioning is posted because the margins use view.width and view.height, which are
        // still zero before the view is laid out.
        view.post {
            updateAttachedMarkerLayoutParams()
            mapMarker.alpha = 0f
            view.visibility = View.VISIBLE
        }
        addView(view)
        attachedMarker = marker
    }

    // The attach animator is paused rather than cancelled, so its onCancel, which would remove the
    // view at once, never runs, and the shrink starts from the current scale. A detach that is
    // already running is reused.
    fun detachMarker() {
        attachAnimator?.first?.pause()
        attachAnimator = null
        detachAnimator = detachAnimator ?: attachedMarker?.let(::createDetachAnimator)
    }

    private fun equalsToAttached(marker: OverlayMarker): Boolean {
        return marker.item == attachedMarker?.item || marker.item == attachAnimator?.second?.item
    }

    internal fun detachMarkerInstantly() {
        attachAnimator?.first?.cancel()
        attachAnimator = null
        detachAnimator?.first?.cancel()
        detachAnimator = null
        // When nothing is attached this returns after only stopping the animators.
        val (mapMarker, _, view) = attachedMarker ?: return
        mapMarker.alpha = 1f
        removeView(view)
        attachedMarker = null
    }

    private fun createAttachAnimator(marker: OverlayMarker): AttachAnimator {
        val animator = ValueAnimator.ofFloat(INITIAL_SCALE, INCREASED_SCALE).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
        val (mapMarker, _, view) = marker
        animator.interpolator = OvershootInterpolator()
        animator.addUpdateListener {
            updateAttachedMarkerLayoutParams()
            view.setScale(it.animatedValue as Float)
        }
        // Clearing the listeners on cancel stops the onEnd listener below from also running. A
        // cancelled attach then removes the view and restores the map marker at once.
        animator.addListener(
            onCancel = {
                animator.removeAllListeners()
                detachMarkerInstantly()
                attachAnimator = null
            }
        )
        // On a normal finish, a ScalableView refreshes its icon for the final 1.5 scale.
        animator.addListener(
            onEnd = {
                (view as? ScalableView)?.updateIconWithCurrentScale()
                attachAnimator = null
            },
        )
        view.visibility = View.INVISIBLE
        view.post {
            updateAttachedMarkerLayoutParams()
            mapMarker.alpha = 0f
            view.visibility = View.VISIBLE
        }
        addView(view)
        attachedMarker = marker
        animator.start()
        return animator to marker
    }

    private fun createDetachAnimator(marker: OverlayMarker): DetachAnimator? {
        // This starts from the current scale, so a detach during an attach at scale 1.2 shrinks
        // from 1.2 instead of jumping to 1.5.
        val animator = ValueAnimator.ofFloat(marker.view.getScale(), INITIAL_SCALE).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
        val (mapMarker, _, view) = attachedMarker ?: return null
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener {
            updateAttachedMarkerLayoutParams()
            view.setScale(it.animatedValue as Float)
        }
        // A cancelled detach only clears the field and leaves the view in place, because
        // detachMarkerInstantly removes it.
        animator.addListener(
            onCancel = {
                animator.removeAllListeners()
                detachAnimator = null
            }
        )
        animator.addListener(
            onEnd = {
                removeView(view)
                attachedMarker = null
                detachAnimator = null
            }
        )
        // The map marker becomes visible again as soon as the shrink starts, not when it ends.
        mapMarker.alpha = 1f
        animator.start()
        return (animator to marker)
    }

    // This puts the view's bottom centre on the marker's point. It is run on every animation frame
    // and after the first layout. For example, a point at (300, 500) and an 80x100 view give a
    // left margin of 260 and a top margin of 400. In RTL on a 1080-wide overlay, the end margin is
    // 1080-300-40=740. The bottom margin is kept.
    internal fun updateAttachedMarkerLayoutParams() {
        val (mapMarker, _, view) = attachedMarker ?: return
        val projection = projectionProvider?.invoke() ?: return
        val point = projection.toScreenLocation(mapMarker.position) ?: return
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        if (isRtl()) {
            val end = width - point.x - view.width / 2
            params.setMargins(0, point.y - view.height, end, params.bottomMargin)
        } else {
            params.setMargins(point.x - view.width / 2, point.y - view.height, 0, params.bottomMargin)
        }
        view.layoutParams = params
    }

    private fun View.getScale(): Float {
        return scaleX
    }


    internal fun View.setScale(value: Float) {
        scaleX = value
        scaleY = value
    }

    data class OverlayMarker(
        val marker: Marker,
        val item: Any,
        val view: View
    )

    // Every callback returns false, so it only reports possible camera movement and does not claim
    // the gesture.
    private class GestureDetector(context: Context, private val onMove: () -> Unit) {

        private val gestureDetector = GestureDetectorCompat(context, object : android.view.GestureDetector.SimpleOnGestureListener() {
            // Returning true on down is needed, or the detector ignores the scroll and double-tap
            // events that follow.
            override fun onDown(e: MotionEvent) = true
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                onMove()
                return false
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                onMove()
                return false
            }
        })

        private val scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector?): Boolean {
                onMove()
                return false
            }
        })

        fun onTouchEvent(event: MotionEvent): Boolean {
            // Because of the short circuit, any event the first detector handles, such as each
            // down, never reaches the scale detector.
            return gestureDetector.onTouchEvent(event) || scaleGestureDetector.onTouchEvent(event)
        }
    }

    private companion object {
        const val INITIAL_SCALE = 1.0f
        const val INCREASED_SCALE = 1.5f
    }
}
