/*
 * Draws a row of identical star icons as one checkable toggle for a star-rating filter inside a
 * flexbox. `bindTo` sets the enabled state, the checked state and the star count. Assigning
 * `stars` rebuilds the flexbox layout params. Measuring and drawing both use the bitmap for the
 * current checked state, so the size comes from the icon size, the star count, the gap between
 * stars and the padding. Clicking flips the checked state and adds `state_checked` to the drawable
 * state.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.graphics.drawable.toBitmap
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.utils.getDrawable
import kotlin.math.min
import kotlin.properties.Delegates

class StarRatingToggleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr), Checkable, ItemView<ToggleItemModel.StarRatingItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    private val paint = Paint()
    /**
     * Both bitmaps are required styled attributes; `init` throws if either is missing.
     */
    private val checkedIcon: Bitmap
    private val uncheckedIcon: Bitmap
    /**
     * Gap in pixels between neighbouring stars; it is not added after the last star.
     */
    private val iconsIndents: Int
    private val toggleMargin: Int

    private var checkedState: Boolean = false
    /**
     * Every assignment calls `updateLayoutParams`, even one that keeps the same value. The default
     * of 5 is set without calling it.
     */
    private var stars: Int by Delegates.observable(5) { _, _, _ -> updateLayoutParams() }

    /**
     * `stars` is assigned last, so the layout params are rebuilt on every bind.
     */
    override fun bindTo(model: ToggleItemModel.StarRatingItem) {
        isEnabled = model.enabled
        alpha = if (model.enabled) enabledAlpha else disabledAlpha
        isChecked = model.checked
        stars = model.stars
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StarRatingToggleItemView)
        if (!array.hasValue(R.styleable.StarRatingToggleItemView_checkedIcon)) throw RuntimeException("checkedIcon attribute should be defined")
        if (!array.hasValue(R.styleable.StarRatingToggleItemView_uncheckedIcon)) throw RuntimeException("uncheckedIcon attribute should be defined")
        // The drawable is turned into a bitmap once, at construction, and is not reloaded
        // afterwards.
        checkedIcon = getDrawable(
            array.getResourceId(
                R.styleable.StarRatingToggleItemView_checkedIcon,
                0
            )
        ).toBitmap()
        uncheckedIcon = getDrawable(
            array.getResourceId(
                R.styleable.StarRatingToggleItemView_uncheckedIcon,
                0
            )
        ).toBitmap()
        // Both dimensions default to 0 pixels when the attribute is absent.
        iconsIndents = array.getDimensionPixelSize(R.styleable.StarRatingToggleItemView_iconsIndents, 0)
        toggleMargin = array.getDimensionPixelSize(R.styleable.StarRatingToggleItemView_toggleMargin, 0)
        array.recycle()
    }

    internal fun updateLayoutParams() {
        // The new params are copied from the current `layoutParams`, so this relies on params
        // already being set, as inflating with a parent does.
        val params = FlexboxLayout.LayoutParams(layoutParams).apply {
            setMargins(toggleMargin, toggleMargin, toggleMargin, toggleMargin)
            // the 4-star toggle starts a new row
            isWrapBefore = stars == 4
            // A grow factor of 1 lets the toggles in a row split the spare width between them.
            flexGrow = 1f
        }
        layoutParams = params
    }

    private val icon: Bitmap get() = if (checkedState) checkedIcon else uncheckedIcon

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    @SuppressLint("SwitchIntDef")
    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        // Natural width is all the stars plus the gaps between them plus the horizontal padding.
        // For example, 3 stars of 24 px with a gap of 4 and padding of 8 on each side give 3·24 +
        // 2·4 + 16 = 96.
        val width = stars * icon.width + (stars - 1) * iconsIndents + paddingLeft + paddingRight
        // AT_MOST clamps the natural width to the limit, EXACTLY takes the parent's size, and
        // UNSPECIFIED uses the natural width.
        return when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> min(width, specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> width
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        // Height is a single icon plus the vertical padding, with the same handling of the measure
        // modes.
        val height = icon.height + paddingTop + paddingBottom
        return when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> min(height, specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> height
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val icon = icon
        val w = icon.width * stars + iconsIndents * (stars - 1)
        // Centres the row inside the padded area using integer division. For example, a width of
        // 120 with padding of 8 on each side and w = 80 gives startX = 8 + (104 − 80) / 2 = 20.
        val startX = paddingLeft + (width - paddingLeft - paddingRight - w) / 2
        val startY = paddingTop + (height - paddingTop - paddingBottom - icon.height) / 2
        for (i in 0 until stars) {
            // Star i starts i steps of (icon width + gap) after startX.
            canvas.drawBitmap(icon, (startX + (icon.width + iconsIndents) * i).toFloat(), startY.toFloat(), paint)
        }
    }

    override fun setChecked(checked: Boolean) {
        // Does nothing when the state is unchanged, so the drawable state is refreshed only on a
        // real change.
        if (checked != isChecked) {
            checkedState = checked
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that `state_checked` can be merged without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun isChecked() = checkedState

    override fun toggle() {
        isChecked = !checkedState
    }

    override fun performClick(): Boolean {
        // The state is toggled before `super`, so click listeners see the new checked value.
        toggle()
        return super.performClick()
    }

    companion object {

        fun create(parent: ViewGroup): StarRatingToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_stars, parent, false) as StarRatingToggleItemView
        }

        /**
         * The single-state set merged in while the view is checked.
         */
        private val CHECKED_STATE_SET: IntArray = intArrayOf(android.R.attr.state_checked)
    }
}
