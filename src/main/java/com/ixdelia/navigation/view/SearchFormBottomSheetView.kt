/*
 * Builds, in code, a full-size dim overlay and a bottom-aligned FrameLayout container inside a
 * RelativeLayout, and slides that container up and down as a sheet. show waits for the container
 * to have a real size, then fades the overlay in and animates the container from its bottom edge
 * to its top. dismiss runs the reverse and then performDismiss, which hides the overlay and calls
 * onClosed. The dismissed and showedOnBackPress flags are shared by these paths, guard against
 * repeated calls, and are saved and restored with the view state.
 */
package com.ixdelia.navigation.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixdelia.navigation.R
import com.ixdelia.utils.MonkeySafeClickListener

class SearchFormBottomSheetView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        const val IS_OPENED = "IS_OPENED"
        const val SHOWED_ON_BACK_PRESS = "SHOWED_ON_BACK_PRESS"
        const val SUPER_STATE = "SUPER_STATE"
    }

    lateinit var container: ViewGroup
        private set
    private lateinit var dimView: View

    /**
     * Starts true, so the view counts as closed until show runs; it flips at the start of show and
     * dismiss, not when their animations end.
     */
    var dismissed = true
        private set
    var showedOnBackPress = false
        private set

    var onClosed: (() -> Unit)? = null

    /**
     * Computed once at construction from resources, before onFinishInflate builds the container
     * that uses it.
     */
    private val contentWidth = contentWidth()

    override fun onFinishInflate() {
        super.onFinishInflate()

        setUpDimView()
        setUpContainer()

        dimView.visibility = View.INVISIBLE
    }

    /**
     * Returns early when already showing, so repeated calls add no extra layout listeners or
     * animations.
     */
    fun show(onBackPress: Boolean = false) {
        if (isShowing()) {
            return
        }
        
        showedOnBackPress = onBackPress
        dismissed = false
        
        // The animation needs the container's laid-out top and bottom, so it waits for a layout
        // pass with nonzero size and then removes the listener so it runs only once.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    dimView.visibility = View.VISIBLE
                    dimView.animate().alpha(1f)

                    // Animates Y from bottom to top: with top 1200 and bottom 1800, the container
                    // starts one full height lower and slides up to 1200.
                    val animateY = ObjectAnimator.ofFloat(container, Y, container.bottom.toFloat(), container.top.toFloat())
                            .setDuration(
                                    container.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    animateY.start()
                }
            }
        })
    }

    fun isShowing(): Boolean {
        return !dismissed
    }

    fun dismiss(animate: Boolean) {
        if (dismissed) {
            return
        }
        // The flags change before the animation starts, so a second dismiss during it returns at
        // once and isShowing is already false.
        dismissed = true
        showedOnBackPress = false

        if (animate) {
            dimView.animate().alpha(0f)
            val animateValue = ObjectAnimator.ofFloat(container, Y, container.top.toFloat(), container.bottom.toFloat())
            animateValue.duration = container.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            animateValue.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = performDismiss()
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
            animateValue.start()
        } else {
            performDismiss()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putBoolean(IS_OPENED, isShowing())
            putBoolean(SHOWED_ON_BACK_PRESS, showedOnBackPress)
            putParcelable(SUPER_STATE, super.onSaveInstanceState())
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null
        if (state is Bundle) {
            superState = state.getParcelable(SUPER_STATE)
            if (state.getBoolean(IS_OPENED)) {
                // Posted so that show runs after this restore pass finishes, passing back the
                // saved back-press flag.
                post {
                    show(state.getBoolean(SHOWED_ON_BACK_PRESS))
                }
            }
        }

        super.onRestoreInstanceState(superState)
    }

    private fun setUpDimView() {
        dimView = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_pct_50))
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    dismiss(true)
                }
            })
            alpha = 0f
        }
        // Added before the container, so the container draws on top of the overlay.
        addView(dimView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun setUpContainer() {
        container = FrameLayout(context)
        val containerLPs = LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM, container.id)
            addRule(CENTER_HORIZONTAL, container.id)
        }
        container.id = R.id.searchFormContainer
        addView(container, containerLPs)
    }

    private fun contentWidth(): Int {
        val widthMultiplier = resources.getInteger(R.integer.hl_bottom_sheet_width_mult)
        // Zero means wrap content; otherwise the width is the toolbar height times the multiplier,
        // e.g. 56px × 6 = 336px.
        return if (widthMultiplier == 0) {
            RelativeLayout.LayoutParams.WRAP_CONTENT
        } else {
            resources.getDimensionPixelSize(R.dimen.default_toolbar_height) * widthMultiplier
        }
    }

    internal fun performDismiss() {
        dimView.visibility = View.INVISIBLE
        onClosed?.invoke()
    }
}
