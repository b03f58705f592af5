/*
 * A checkable label chip that inflates a layout holding a CheckedTextView and applies styled
 * attributes for background, text colour, text, initial checked state, ellipsizing and click
 * filtering. Its checked flag is reported to drawables as state_checked, so state-aware
 * backgrounds can follow it. Size-change animation is switched off on attach and back on after
 * each text assignment, and RTL layouts get no transition at all. observeClicks makes the view
 * clickable and emits single clicks, dropping those made while unchecked unless
 * clicksOnlyIfChecked is false.
 */
package com.calbelor.ui.screen.filters.widget

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlin.properties.Delegates

class FilterLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Backing flag for Checkable, read by onCreateDrawableState.
     */
    private var checkedState = false

    var text: String by Delegates.observable("") { _, _, value ->
        findViewById<CheckedTextView>(R.id.textView).text = value
        // Animate size changes only after the text has been set
        findViewById<CheckedTextView>(R.id.textView).post {
            // From init this may run while layoutTransition is still null, since it is assigned in
            // a posted block, and the safe call then does nothing.
            layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    var ellipsizeEnabled: Boolean by Delegates.observable(false) { _, _, value ->
        findViewById<CheckedTextView>(R.id.textView).ellipsize = if (value) {
            TextUtils.TruncateAt.END
        } else {
            null
        }
    }

    /**
     * Default true: observeClicks drops clicks while the label is unchecked.
     */
    private var clicksOnlyIfChecked = true

    /**
     * The observable callback runs only on assignment, so the default StateListDrawable is never
     * pushed to the text view.
     */
    var compoundDrawable: Drawable? by Delegates.observable<Drawable?>(StateListDrawable()) { _, _, value ->
        findViewById<CheckedTextView>(R.id.textView).setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
    }

    init {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.hl_view_filter_label, this, true)

        val styleableAttrs = R.styleable.FilterLabelView
        val typedArray = getContext().theme.obtainStyledAttributes(attrs, styleableAttrs, 0, 0)
        // The default background is used only when XML supplies no android:background.
        if (!typedArray.hasValue(R.styleable.FilterLabelView_android_background)) {
            setBackgroundResource(R.drawable.hl_bkg_filter_label)
        }
        if (typedArray.hasValue(R.styleable.FilterLabelView_textColor)) {
            findViewById<CheckedTextView>(R.id.textView).setTextColor(typedArray.getColorStateList(R.styleable.FilterLabelView_textColor))
        }
        if (typedArray.hasValue(R.styleable.FilterLabelView_android_text)) {
            text = typedArray.getText(R.styleable.FilterLabelView_android_text).toString()
        }
        if (typedArray.hasValue(R.styleable.FilterLabelView_android_checked)) {
            // Assigned directly, bypassing setChecked and its refreshDrawableState call.
            checkedState = typedArray.getBoolean(R.styleable.FilterLabelView_android_checked, false)
        }
        if (typedArray.hasValue(R.styleable.FilterLabelView_ellipsizeEnabled)) {
            ellipsizeEnabled = typedArray.getBoolean(R.styleable.FilterLabelView_ellipsizeEnabled, false)
        }
        if (typedArray.hasValue(R.styleable.FilterLabelView_clicksOnlyIfChecked)) {
            clicksOnlyIfChecked = typedArray.getBoolean(R.styleable.FilterLabelView_clicksOnlyIfChecked, true)
        }
        typedArray.recycle()
        // Width wraps and height is fixed; minimumWidth equal to the height keeps short labels at
        // least square, e.g. a 32px height gives a 32px minimum width.
        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, context.resources.getDimensionPixelSize(R.dimen.hl_filter_label_height))
        minimumWidth = layoutParams.height
        // No layout transition for right-to-left layouts
        post {
            layoutTransition = when (ViewCompat.getLayoutDirection(this)) {
                LAYOUT_DIRECTION_RTL -> null
                else -> LayoutTransition()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The next text assignment turns this transition type back on.
        layoutTransition?.disableTransitionType(LayoutTransition.CHANGING)
    }

    override fun setChecked(checked: Boolean) {
        // Skips the redraw when the state does not change.
        if (checked == isChecked) return
        checkedState = checked
        invalidate()
        refreshDrawableState()
    }

    override fun isChecked() = checkedState

    override fun toggle() {
        isChecked = !checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot, which mergeDrawableStates fills with state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    fun observeClicks(): Observable<Unit> {
        return singleClicks()
            .filter { !clicksOnlyIfChecked || isChecked }
            .also { isClickable = true }
    }
}
