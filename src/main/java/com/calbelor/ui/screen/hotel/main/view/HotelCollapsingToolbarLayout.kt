/*
 * Positioned inside an AppBarLayout, this FrameLayout listens to the app bar's scroll offset and
 * shifts its children by collapse mode. It fades the hotelCardScrim child in step with the
 * scrolled fraction and publishes a collapse progress from 0 to 1 on collapsingProgressStream. The
 * state flips to collapsed once the visible height falls below a trigger at 30% of the range above
 * the minimum height. A flip runs one ValueAnimator, or applies the end value at once when
 * animation is not allowed. The minimum height is taken from the appBar child, including its
 * margins, after that child is measured.
 */
package com.calbelor.ui.screen.hotel.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.abs
import kotlin.math.min
import timber.log.Timber

class HotelCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * Holds the afterMeasured subscription so that onDetachedFromWindow can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Null until a state is first applied, so the first update always goes through.
     */
    private var collapsed: Boolean? = null
    private var animator: ValueAnimator? = null
    /**
     * Last progress published; animations start from it, so a reversal partway through continues
     * from the current value.
     */
    private var animationProgress: Float = 0f
    /**
     * Set once a state is applied without animation; after that, updates are skipped while the
     * view is not laid out.
     */
    private var forcedInit = false
    private var currentOffset = 0

    private val animationDuration: Long = 300
    private val animationTrigger = 0.3
    private val secondaryScrimInterpolator = AccelerateDecelerateInterpolator()
    /**
     * As a BehaviorRelay, it replays the latest progress to each new subscriber.
     */
    val collapsingProgressStream = BehaviorRelay.create<Float>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Offsets reach this view only when its direct parent is an AppBarLayout.
        if (parent is AppBarLayout) {
            val appBarLayout = parent as AppBarLayout
            appBarLayout.addOnOffsetChangedListener(this)
        }

        ViewCompat.requestApplyInsets(this)
    }

    override fun onDetachedFromWindow() {
        if (parent is AppBarLayout) {
            val appBarLayout = parent as AppBarLayout
            appBarLayout.removeOnOffsetChangedListener(this)
        }

        disposable?.dispose()

        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val childCount = childCount
        for (i in 0 until childCount) {
            // Records each child's laid-out top so that later offsets are applied relative to it.
            getViewOffsetHelper(getChildAt(i)).onViewLayout()
        }

        // While no minimum height is set, it is filled from the appBar height plus its margins
        // once that view has been measured.
        if (minimumHeight == 0) {
            val appBarView = findViewById<HotelAppBarView>(R.id.appBar)
            disposable = appBarView.afterMeasured().subscribeBy(onComplete = {
                minimumHeight = findViewById<HotelAppBarView>(R.id.appBar).getHeightWithMargins()
            })
        }

        updateCollapsingState()
        updateViewsWithProgressAnimation()
    }

    private fun updateViewsWithProgressAnimation() {
        // Example: height 800, minimum 200, offset -300 gives a fraction of 0.5, and the
        // accelerate-decelerate curve maps 0.5 to an alpha of 0.5.
        val range = height - minimumHeight
        val absFraction = abs(currentOffset.toFloat() / range)
        val secondaryScrim = findViewById<View>(R.id.hotelCardScrim)
        secondaryScrim.alpha = secondaryScrimInterpolator.getInterpolation(absFraction)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val secondaryScrim = findViewById<View>(R.id.hotelCardScrim)
        secondaryScrim.layoutParams.height = height
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // AppBarLayout reports 0 when expanded and negative values while scrolled; unchanged
        // offsets and calls before the first layout are ignored.
        if (currentOffset != offset && isLaidOut) {
            currentOffset = offset
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as HotelCollapsingToolbarLayoutParams
                val offsetHelper = getViewOffsetHelper(child)
                // 1: pinned, 2: parallax
                when (lp.collapseMode) {
                    // Pinned: the child moves down by the scrolled amount, clamped to 0..max, so
                    // it stays in place until its bottom edge reaches this view's bottom.
                    1 -> {
                        offsetHelper.setTopAndBottomOffset(
                            constrain(
                                -offset,
                                0,
                                getMaxOffsetForPinChild(child)
                            )
                        )
                    }
                    2 -> {
                        // Parallax: with multiplier 0.5 and offset -100, the child moves down 50
                        // and so scrolls at half speed.
                        offsetHelper.setTopAndBottomOffset(Math.round(-offset * lp.parallaxMultiplier))
                    }
                }
            }
            updateCollapsingState()
            updateViewsWithProgressAnimation()
        }
    }

    private fun View.getHeightWithMargins(): Int {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        return height + (lp?.let { it.topMargin + it.bottomMargin } ?: 0)
    }


    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is HotelCollapsingToolbarLayoutParams
    }

    override fun generateDefaultLayoutParams() =
        HotelCollapsingToolbarLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet) = HotelCollapsingToolbarLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams) = HotelCollapsingToolbarLayoutParams(p)

    private fun getViewOffsetHelper(view: View): ViewOffsetHelper {
        // Cached in the view's tag, so the same helper and its recorded layout top survive across
        // calls.
        var offsetHelper = view.getTag(com.google.android.material.R.id.view_offset_helper) as? ViewOffsetHelper
        if (offsetHelper == null) {
            offsetHelper = ViewOffsetHelper(view)
            view.setTag(com.google.android.material.R.id.view_offset_helper, offsetHelper)
        }
        return offsetHelper
    }

    private fun getMaxOffsetForPinChild(child: View): Int {
        val offsetHelper = getViewOffsetHelper(child)
        val lp: HotelCollapsingToolbarLayoutParams = child.layoutParams as HotelCollapsingToolbarLayoutParams
        // Space between the child's bottom margin and this view's bottom; for example, height 800,
        // top 0, child 100 and margin 0 give 700.
        return height - offsetHelper.layoutTop - child.height - lp.bottomMargin
    }

    private fun updateCollapsingState() {
        // Skips the update when a state was already forced and the view is not laid out.
        if (!isLaidOut && forcedInit) {
            return
        }

        val shouldBeCollapsed = shouldCollapse()
        val shouldAnimate = ViewCompat.isLaidOut(this) && !isInEditMode
        updateCollapsingState(shouldBeCollapsed, shouldAnimate)
    }

    private fun updateCollapsingState(collapsed: Boolean, animate: Boolean) {
        // Acts only on the first call or a real change, so repeated offsets inside one state never
        // restart the animation.
        if (this.collapsed == null || this.collapsed != collapsed) {
            if (animate) {
                Timber.d("Animating to ${if (collapsed) "collapsed" else "expanded"}")
                animateCollapseState(collapsed)
            } else {
                Timber.d("Setting values to ${if (collapsed) "collapsed" else "expanded"}")
                setCollapseState(collapsed)
            }
            this.collapsed = collapsed
        }
    }

    private fun setCollapseState(collapse: Boolean) {
        forcedInit = true
        setCollapseProgress(if (collapse) 1f else 0f)
    }

    private fun animateCollapseState(collapse: Boolean) {
        // A running animator is cancelled and reused with its existing interpolator; otherwise a
        // new one is built for the target direction.
        val animator = animator?.takeIf { it.isRunning }?.also { it.cancel() }
            ?: createAnimator(collapse)
        animator.setFloatValues(animationProgress, if (collapse) 1f else 0f)
        animator.start()
        this.animator = animator
    }

    private fun createAnimator(isEntering: Boolean): ValueAnimator {
        val animator = ValueAnimator()
        animator.duration = animationDuration
        animator.interpolator =
            if (isEntering) FastOutLinearInInterpolator() else LinearOutSlowInInterpolator()
        // Each animation frame publishes its value and stores it as the current progress.
        animator.addUpdateListener { setCollapseProgress(it.animatedValue as Float) }

        return animator
    }

    private fun setCollapseProgress(collapseProgress: Float) {
        collapsingProgressStream.accept(collapseProgress)
        animationProgress = collapseProgress
    }

    private fun shouldCollapse(): Boolean {
        // height + currentOffset is the part of this view still on screen.
        return height + currentOffset < getScrimVisibleHeightTrigger()
    }

    /**
     * Example: height 800 and minimum 200 give 200 + 600 × 0.3 = 380, so collapse starts below an
     * offset of -420; with no minimum height, the trigger is 800 × 0.3 = 240.
     */
    private fun getScrimVisibleHeightTrigger(): Int {
        val minimumHeight = ViewCompat.getMinimumHeight(this)
        return if (minimumHeight > 0) {
            min(
                minimumHeight + ((height - minimumHeight) * animationTrigger).toInt(),
                height
            )
        } else {
            (height * animationTrigger).toInt()
        }

    }

    /**
     * Forces a state from outside; a later offset change that computes a different state will
     * override it.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        updateCollapsingState(!expanded, animate)
    }

    /**
     * Clamps amount to low..high, checking low first.
     */
    private fun constrain(amount: Int, low: Int, high: Int): Int {
        return when {
            amount < low -> low
            amount > high -> high
            else -> amount
        }
    }
}
