/*
 * Draws a price line chart as a smoothed curve with a gradient fill under it and a marker bitmap
 * on one point. In the full style it also draws y-axis grid labels, three date labels and a bubble
 * with that point's price. Setting prices finds today's index and the padded min/max range, then
 * update() rebuilds scales, shaders, paths and the bubble bounds. onLayout repeats update() on
 * size changes, so onDraw only replays the cached paths. HISTORY splits the curve at today's index
 * into a colored part and a gray part, while PREDICTION colors the whole curve and moves the
 * marker to the last point.
 */
package ru.cyvatix.screen.results.priceprediction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.NinePatchDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.ixdelia.ui.utils.getColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.cyvatix.api.subscriptions.objects.PriceGraphItem
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.TypefaceUtils
import ru.cyvatix.utils.extentions.toPx

class PriceGraphView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    var prices: List<PriceGraphItem> = emptyList()
        set(value) {
            field = value

            // indexOfFirst gives -1 when no item is dated today, so the clamp puts the marker and
            // the bubble on the first item.
            todayPriceIndex = maxOf(value.indexOfFirst { it.date == today }, 0)
            // This must run before update(), because calculateValues derives yScale from minValue
            // and maxValue.
            calculateExtremums(value.map { it.value })
            update()

            postInvalidate()
        }
    /**
     * The property initializer does not call this setter, so init assigns the value again to fill
     * the lateinit markerBitmap and color the paints before the first draw.
     */
    var colorScheme = ColorScheme.RED
        set(value) {
            field = value
            graphActiveLinePaint.color = getColor(value.color())
            currPriceTextPaint.color = getColor(value.color())
            markerBitmap = BitmapFactory.decodeResource(resources, value.marker())
            initGradientShaders()
            postInvalidate()
        }
    /**
     * This has no setter, so a change reaches the paths only on the next prices assignment or
     * layout change.
     */
    var type = Type.PREDICTION

    private val graphActiveLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = toPx(1).toFloat()
        isAntiAlias = true
    }
    private val activeGraphBgPaint = Paint().apply {
        color = getColor(R.color.gray_E5E5E5)
        strokeWidth = (toPx(1) / 2f).toFloat()
        isAntiAlias = true
    }
    private val graphInactiveLinePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = toPx(1).toFloat()
        color = getColor(R.color.gray_DEDEDE)
        isAntiAlias = true
    }
    private val textPaint = TextPaint().apply {
        color = getColor(R.color.gray_A8A8A8)
        textSize = toPx(11).toFloat()
        isAntiAlias = true
    }
    private val currPriceTextPaint = TextPaint().apply {
        textSize = toPx(11).toFloat()
        typeface = TypefaceUtils.getMediumTypeface(context)
        isAntiAlias = true
    }
    private val activeGradientPaint = Paint()
    private val inactiveGradientPaint = Paint()
    /**
     * Only initCurrentPriceBubble assigns this, and only for non-empty prices; onDraw returns
     * early on empty prices before it is read.
     */
    private lateinit var priceBubble: NinePatchDrawable
    private lateinit var markerBitmap: Bitmap
    private val priceTextMargin = toPx(4).toFloat()
    private val dateTextMargin = toPx(8).toFloat()
    private val markerShadowPadding = toPx(1).toFloat()
    private val activeLinePath = Path()
    private val activeGradientPath = Path()
    private val inactiveLinePath = Path()
    private val inactiveGradientPath = Path()
    private val textBounds = Rect()
    private val useCompactStyle: Boolean
    private val yLabelsCount: Int
    private val graphPaddingLeft: Float
    private val graphPaddingRight: Float
    private val graphPaddingBottom: Float
    private val graphPaddingTop: Float
    /**
     * This is computed once at construction in the same yyyy-MM-dd form as PriceGraphItem.date,
     * and the prices setter matches dates against it as strings.
     */
    @Suppress("SimpleDateFormat")
    private val today = DateUtils.parseDateToString(
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
        Calendar.getInstance().time
    )
    /**
     * Pixels per price unit; a price equal to minValue maps to y = graphHeight and one equal to
     * maxValue maps to y = 0.
     */
    private var yScale = 0f
    private var graphWidth = 0f
    private var graphHeight = 0f
    private var maxValue = 0L
    private var minValue = 0L
    private var xStep = 0f
    private var todayPriceIndex = 0
    private var bubbleTextPadding = 0f

    init {
        colorScheme = ColorScheme.RED
        context.theme.obtainStyledAttributes(attrs, R.styleable.PriceGraphView, 0, 0)
            .run {
                useCompactStyle = getBoolean(R.styleable.PriceGraphView_compact, false)
                yLabelsCount = getInt(R.styleable.PriceGraphView_y_labels_count, 4)
                recycle()
            }
        // The full style reserves left space for the price labels and bottom space for the date
        // labels; the compact style keeps only a small margin on every side.
        graphPaddingLeft = toPx(if (useCompactStyle) 6 else 72).toFloat()
        graphPaddingRight = toPx(6).toFloat()
        graphPaddingBottom = toPx(if (useCompactStyle) 6 else 20).toFloat()
        graphPaddingTop = toPx(if (useCompactStyle) 6 else 8).toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // The clamp keeps tiny views from getting negative sizes, and calculateValues then
            // leaves the scales unchanged.
            graphHeight = maxOf(height - graphPaddingBottom - graphPaddingTop, 0f)
            graphWidth = maxOf(width - graphPaddingLeft - graphPaddingRight, 0f)
            update()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!useCompactStyle) {
            // The grid and its labels are drawn even when there are no prices.
            drawYLayers(canvas)
        }

        if (prices.isEmpty()) {
            return
        }

        with(canvas) {
            save()
            // The paths and the marker are built in plot-local coordinates, so the padding is
            // applied only here.
            translate(graphPaddingLeft, graphPaddingTop)
            drawPath(activeLinePath, graphActiveLinePaint)
            drawPath(activeGradientPath, activeGradientPaint)
            drawPath(inactiveLinePath, graphInactiveLinePaint)
            drawPath(inactiveGradientPath, inactiveGradientPaint)

            if (!useCompactStyle) {
                drawDateText(this)
            }

            // In prediction mode this overwrites the index the prices setter found, so the marker
            // and the bubble text use the last item. initCurrentPriceBubble runs before this, so on
            // the first draw the bubble may sit at the setter's index.
            if (type == Type.PREDICTION) {
                todayPriceIndex = prices.size - 1
            }

            // Subtracting half the bitmap size centers the marker on the point, and
            // markerShadowPadding moves it down slightly.
            val markerX = (todayPriceIndex * xStep - markerBitmap.width / 2)
            val markerY = graphHeight - (prices[todayPriceIndex].value - minValue) * yScale -
                markerBitmap.height / 2 + markerShadowPadding
            drawBitmap(markerBitmap, markerX, markerY, null)

            restore()

            if (!useCompactStyle) {
                // This draws after restore() because the bubble bounds already include
                // graphPaddingLeft and graphPaddingTop.
                drawCurrentPriceBubble(this)
            }
        }
    }

    /**
     * calculateValues must come first, because the shaders, paths and bubble all read yScale and
     * xStep.
     */
    private fun update() {
        calculateValues()
        initGradientShaders()
        buildPaths()
        initCurrentPriceBubble()
    }

    private fun calculateValues() {
        // Before the first layout both sizes are 0, so yScale and xStep keep their previous
        // values, which start at 0.
        if (graphHeight > 0f && graphWidth > 0f) {
            // A flat range gives yScale 0, so every point sits on the bottom edge instead of
            // dividing by zero.
            yScale = if (maxValue == minValue) {
                0f
            } else {
                graphHeight / (maxValue - minValue)
            }
            // With one price there is no horizontal spread, so the step is zero and the single
            // point sits at the left edge.
            xStep = if (prices.size > 1) maxOf(graphWidth / (prices.size - 1), 0f) else 0f
        }
    }

    /**
     * For an empty list, min and max stay 0; the average is NaN, which turns into 0 padding and
     * fails the threshold test.
     */
    private fun calculateExtremums(priceValues: List<Long>) {
        minValue = priceValues.minOrNull() ?: 0L
        maxValue = priceValues.maxOrNull() ?: 0L

        val avg = priceValues.average()
        if (minValue == maxValue) {
            // For example, all prices 100 gives a range of 50..150, so a flat series is drawn in
            // the middle; an average of 1 gives 0 padding and the range stays flat.
            val requiredDiff = (avg / 2).toLong()
            minValue -= requiredDiff
            maxValue += requiredDiff
        }

        // Widen a range that is too narrow compared to the average price
        val diff = maxValue - minValue
        if (diff < avg * PAD_THRESHOLD) {
            // This widens the range to diff / PAD_THRESHOLD. For example, 1000..1010 has an
            // average of 1005 and a diff of 10, which is below 50.25, so the padding is (200 - 10)
            // / 2 = 95 and the range becomes 905..1105.
            val padding = ((diff / PAD_THRESHOLD - diff) / 2).toLong()
            minValue = maxOf(0L, minValue - padding)
            maxValue += if ((minValue - padding) < 0) {
                (diff / PAD_THRESHOLD - diff).toLong() - minValue
            } else {
                padding
            }
        }
    }

    private fun buildPaths() {
        resetPaths()

        if (prices.isEmpty()) {
            return
        }

        // Each point's x is its index times xStep, and its y is measured down from the top, so
        // higher prices get smaller y.
        val points = prices.mapIndexed { index, priceGraphItem ->
            PointF(xStep * index, graphHeight - (priceGraphItem.value - minValue) * yScale)
        }

        if (type == Type.PREDICTION) {
            buildPath(points, 0, points.size, activeLinePath, activeGradientPath)
        } else {
            // Both segments include the point at todayPriceIndex, so the colored curve and the
            // gray curve meet there.
            buildPath(points, 0, todayPriceIndex + 1, activeLinePath, activeGradientPath)
            buildPath(points, todayPriceIndex, points.size, inactiveLinePath, inactiveGradientPath)
        }
    }

    /**
     * from is inclusive and to is exclusive, and callers must pass from < to. Each quadTo uses the
     * previous point as its control point and ends at the midpoint to the next point. Because the
     * curve stops at midpoints, a final lineTo reaches the last point. For example, (0,100),
     * (10,50), (20,80) become a curve to (5,75), then to (15,65), then a line to (20,80).
     */
    private fun buildPath(points: List<PointF>, from: Int, to: Int, linePath: Path, gradientPath: Path) {
        gradientPath.moveTo(points[from].x, graphHeight)
        gradientPath.lineTo(points[from].x, graphHeight - (prices[from].value - minValue) * yScale)
        linePath.moveTo(points[from].x, graphHeight - (prices[from].value - minValue) * yScale)

        for (i in from + 1 until to) {
            val current = points[i - 1]
            val next = points[i]
            gradientPath.quadTo(
                current.x,
                current.y,
                (next.x + current.x) / 2,
                (next.y + current.y) / 2
            )
            linePath.quadTo(
                current.x,
                current.y,
                (next.x + current.x) / 2,
                (next.y + current.y) / 2
            )
        }

        gradientPath.lineTo(points[to - 1].x, points[to - 1].y)
        // The fill path drops to the baseline at both ends and closes, so the gradient fills the
        // area under the curve.
        gradientPath.lineTo(points[to - 1].x, graphHeight)
        gradientPath.close()
        linePath.lineTo(points[to - 1].x, points[to - 1].y)
    }

    private fun resetPaths() {
        activeLinePath.reset()
        activeGradientPath.reset()
        inactiveLinePath.reset()
        inactiveGradientPath.reset()
    }

    /**
     * The gradient runs from the top of the value range, at y = 0 when yScale > 0, down to
     * graphHeight. It fades from the scheme color to fully transparent, so it must be rebuilt
     * whenever graphHeight or yScale changes.
     */
    private fun initGradientShaders() {
        activeGradientPaint.shader = LinearGradient(
            0f, graphHeight - (maxValue - minValue) * yScale,
            0f, graphHeight,
            getColor(colorScheme.gradientColor()), 0, Shader.TileMode.MIRROR
        )

        inactiveGradientPaint.shader = LinearGradient(
            0f, graphHeight - (maxValue - minValue) * yScale,
            0f, graphHeight,
            getColor(R.color.price_graph_inactive_color), 0, Shader.TileMode.MIRROR
        )
    }

    /**
     * The bubble is anchored at the marker point in view coordinates, with the padding added
     * because this bubble is drawn without the canvas translation.
     */
    private fun initCurrentPriceBubble() {
        if (prices.isEmpty()) {
            return
        }

        val price = PriceUtil.formatPriceWithCurrency(prices[todayPriceIndex].value, 1)
        currPriceTextPaint.getTextBounds(price, 0, price.length, textBounds)

        val x = graphPaddingLeft + xStep * todayPriceIndex
        val y = graphHeight - (prices[todayPriceIndex].value - minValue) * yScale + graphPaddingTop

        val paddingH = toPx(8).toFloat()
        val paddingV = toPx(8).toFloat()
        // The width is the text width plus paddingH and paddingV, so the margin is horizontal
        // only.
        val width = textBounds.width() + paddingH + paddingV

        // The bubble goes above the point only if its right edge, measured from x, stays inside
        // the plot. For example, x = 300 and width = 80 in a 360-wide view with a right padding of
        // 6 gives 380 > 354, so it goes to the left of the point instead.
        val bubbleAboveThrashold = x + width <= this.width - graphPaddingRight

        priceBubble = if (bubbleAboveThrashold) {
            val height = toPx(32).toFloat()
            val left = x - width / 2
            val top = y - height - toPx(4)

            (ResourcesCompat.getDrawable(resources, R.drawable.pin_price, null) as NinePatchDrawable).also {
                // Only the top is clamped to 0, so a bubble near the top edge is drawn shorter
                // rather than moved down.
                it.bounds = Rect(
                    left.toInt(), maxOf(0, top.toInt()), (left + width).toInt(), (top + height).toInt()
                )
                // The text is lifted by this amount in the bubble above the point;
                // drawCurrentPriceBubble subtracts it from the text's vertical center.
                bubbleTextPadding = toPx(3f).toFloat()
            }
        } else {
            val height = toPx(27).toFloat()
            val left = x - width - toPx(4)
            val top = y - height / 2
            (ResourcesCompat.getDrawable(resources, R.drawable.pin_price2, null) as NinePatchDrawable).also {
                it.bounds = Rect(
                    left.toInt(), maxOf(0, top.toInt()), (left + width).toInt(), (top + height).toInt()
                )
                bubbleTextPadding = 0.toFloat()
            }
        }
    }

    private fun drawYLayers(canvas: Canvas) {
        val difference = maxValue - minValue
        // Integer division spaces the labels. For example, 905..1105 with 4 labels gives a delta
        // of 50 and lines at 905, 955, 1005 and 1055, so the top value gets no line.
        val delta = difference / yLabelsCount

        for (i in 0 until yLabelsCount) {
            val y = graphHeight - yScale * delta * i + graphPaddingTop
            val label = PriceUtil.formatPriceWithCurrency(minValue + delta * i, 1)
            canvas.drawLine(0f, y, width - graphPaddingRight, y, activeGraphBgPaint)
            // Each label sits priceTextMargin above its grid line, inside the left padding.
            canvas.drawText(label, 0f, y - priceTextMargin, textPaint)
        }
    }

    private fun drawDateText(canvas: Canvas) {
        // The labels take the first date, the middle date at index size / 2, and the last date.
        // Their x positions are plot-local, because the canvas is still translated.
        val points = listOf(prices.first().date, prices[prices.size / 2].date, prices.last().date)

        points.forEachIndexed { index, date ->
            val formattedDate = DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "dd.MM")
            textPaint.getTextBounds(formattedDate, 0, formattedDate.length, textBounds)
            val x = when (index) {
                0 -> -textBounds.width() / 2f
                1 -> graphWidth / 2 - textBounds.width() / 2f
                else -> graphWidth - textBounds.width() - toPx(1)
            }
            // The middle label is skipped when it equals the last date. For example, with 2 prices
            // index 1 is the last item, so only two labels are drawn.
            if (index != 1 || points[index] != points[2]) {
                canvas.drawText(
                    formattedDate, x, graphHeight + textBounds.height() + dateTextMargin, textPaint
                )
            }
        }
    }

    private fun drawCurrentPriceBubble(canvas: Canvas) {
        val price = PriceUtil.formatPriceWithCurrency(prices[todayPriceIndex].value, 1)
        // textBounds is shared with the date labels, so the price must be measured again here
        // before centering it in the bubble.
        currPriceTextPaint.getTextBounds(price, 0, price.length, textBounds)

        val x = priceBubble.bounds.centerX().toFloat()
        val y = priceBubble.bounds.centerY().toFloat()
        priceBubble.draw(canvas)
        canvas.drawText(
            price, x - textBounds.width() / 2f, y + textBounds.height() / 2f - bubbleTextPadding,
            currPriceTextPaint
        )
    }

    /**
     * Each scheme supplies the line and bubble-text color, the gradient start color and the marker
     * drawable, and the colorScheme setter reads all three.
     */
    enum class ColorScheme {
        GREEN {
            @ColorRes
            override fun color() = R.color.green_00C252

            @ColorRes
            override fun gradientColor() = R.color.green_00C252_20_opacity

            @DrawableRes
            override fun marker() = R.drawable.price_graph_marker_green
        },
        RED {
            @ColorRes
            override fun color() = R.color.red_FF4056

            @ColorRes
            override fun gradientColor() = R.color.red_FF4056_20_opacity

            @DrawableRes
            override fun marker() = R.drawable.price_graph_marker_red
        },
        BLUE {
            @ColorRes
            override fun color() = R.color.primary

            @ColorRes
            override fun gradientColor() = R.color.accent_20_opacity

            @DrawableRes
            override fun marker() = R.drawable.price_graph_marker_blue
        };

        @ColorRes
        abstract fun color(): Int

        @ColorRes
        abstract fun gradientColor(): Int

        @DrawableRes
        abstract fun marker(): Int
    }

    enum class Type {
        PREDICTION,
        HISTORY
    }

    private companion object {
        /**
         * A range narrower than this fraction of the average price is widened to range /
         * PAD_THRESHOLD, which is 20 times the original range.
         */
        const val PAD_THRESHOLD = 0.05f
    }
}
