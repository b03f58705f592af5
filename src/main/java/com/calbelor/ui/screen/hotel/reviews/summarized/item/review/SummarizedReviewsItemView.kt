/*
 * Renders one review highlight card with a score badge, a name tinted by score band, a plural
 * review count, a description and a list of quote rows. bindTo fills the child views, which are
 * looked up by id each time they are used, and setUpQuotes rebuilds the quote rows on every bind.
 * After each layout pass at a fixed height, recalculateTextMaxLines measures the quote container
 * and takes the header and quotes from the card height. It then caps the description's line count
 * to fit the space left, and posts the change so it lands after the current pass.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemRatingScoreView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.format
import com.ixdelia.ui.utils.getColor
import com.calbelor.ui.utils.kotlin.horizontalMargins
import com.calbelor.ui.utils.kotlin.verticalMargins
import kotlin.math.floor

class SummarizedReviewsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ItemView<HotelReviewHighlight> {

    companion object {
        /**
         * Inflates the item layout with the parent's layout params but not attached, then casts
         * the root, so the layout's root must be this class.
         */
        fun create(parent: ViewGroup): SummarizedReviewsItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_adapter_item_highlight, parent, false) as SummarizedReviewsItemView
    }

    /**
     * Each getter calls findViewById on every access, and it finds children only after the init
     * inflation has added them.
     */
    private val ratingView: DetailedReviewsItemRatingScoreView get() = findViewById(R.id.ratingView)
    private val nameView: TextView get() = findViewById(R.id.nameView)
    private val textView: TextView get() = findViewById(R.id.textView)
    private val reviewCountView: TextView get() = findViewById(R.id.reviewCountView)
    private val highlightsContainer: LinearLayout get() = findViewById(R.id.highlightsContainer)
    private val header: RelativeLayout get() = findViewById(R.id.header)

    /**
     * Inflates the inner layout attached to this view, which is what gives the id lookups above
     * their children.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_hotel_rating_item_highlight, this, true) as LinearLayout
        orientation = VERTICAL

        // In the layout editor preview, binds a fixed sample model so the card shows content.
        if (isInEditMode) {
            bindTo(
                HotelReviewHighlight(
                    91,
                    "\u041d\u0430\u043f\u0438\u0442\u043a\u0438",
                    1570,
                    "\u0418\u0437\u044b\u0441\u043a\u0430\u043d\u043d\u044b\u0435 \u043d\u0430\u043f\u0438\u0442\u043a\u0438",
                    listOf(
                        "\u041e\u0442\u043b\u0438\u0447\u043d\u044b\u0439 \u043a\u043e\u043a\u0442\u0435\u0439\u043b\u0438",
                        "\u041f\u0440\u0438\u044f\u0442\u043d\u044b\u0439 \u0431\u0430\u0440"
                    )
                )
            )
        }
    }

    /**
     * Every field is set on each bind, including the name colour in setUpReviewCount, so a reused
     * view keeps nothing from its previous model.
     */
    override fun bindTo(model: HotelReviewHighlight) {
        ratingView.bindTo(model.score)
        nameView.text = model.name
        textView.text = model.text
        setUpReviewCount(model)
        setUpQuotes(model.quotes)
    }

    private fun setUpReviewCount(model: HotelReviewHighlight) {
        // The count both selects the plural form and is passed, formatted, as the display
        // argument.
        reviewCountView.text = resources.getQuantityString(
            R.plurals.hl_reviews,
            model.reviewCount,
            model.reviewCount.format()
        )
        // Score bands are 0–49 low, 50–69 medium and 70–100 high, so a score of 55 gives the
        // medium colour. Any score outside 0..100 throws and fails the bind.
        nameView.setTextColor(
            when (model.score) {
                in 0..49 -> getColor(R.color.hl_rating_low)
                in 50..69 -> getColor(R.color.hl_rating_medium)
                in 70..100 -> getColor(R.color.hl_rating_high)
                else -> throw IllegalArgumentException("invalid score = ${model.score}")
            }
        )
    }

    private fun setUpQuotes(quotes: List<String>) {
        // Old rows are cleared first so a rebind doesn't append to earlier quotes, and an empty
        // list leaves the container empty.
        highlightsContainer.removeAllViews()
        quotes.forEach {
            highlightsContainer.addView(SummarizedReviewsItemQuoteView.create(highlightsContainer, it))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A wrap-content card grows to fit its text, so only a fixed or match-parent height needs
        // the line cap.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            recalculateTextMaxLines()
        }
    }

    private fun recalculateTextMaxLines() {
        // Measures the quotes at most as wide as the card minus their horizontal margins, with
        // unlimited height, to get their natural height for the budget below.
        highlightsContainer.measure(
            MeasureSpec.makeMeasureSpec(
                width - highlightsContainer.horizontalMargins,
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val headerHeight = header.height + header.verticalMargins
        val highlightsHeight = highlightsContainer.measuredHeight + highlightsContainer.verticalMargins
        // For example, a height of 600 minus a header of 100, quotes of 200 and text margins of 20
        // leaves 280 px, and at a 40 px line height floor(280/40) gives 7 lines.
        val availableTextViewHeight = height - (headerHeight + highlightsHeight + textView.verticalMargins)
        // Matches TextView's own line spacing: font spacing times the multiplier, plus the extra.
        val lineHeight = textView.paint.fontSpacing * textView.lineSpacingMultiplier + textView.lineSpacingExtra
        // Negative space clamps to 0, which hides the text below.
        val maxLines = maxOf(0, floor(availableTextViewHeight.toDouble() / lineHeight).toInt())
        setMaxLines(maxLines)
    }

    private fun setMaxLines(maxSize: Int) {
        // Visibility is applied at once, but maxLines is changed only when it differs.
        textView.isVisible = maxSize > 0
        // Setting maxLines requests a new layout, which runs onLayout again, so the comparison
        // keeps an equal value from posting again on every pass.
        if (textView.maxLines != maxSize) {
            // Applied outside of the current layout pass
            textView.post {
                textView.maxLines = maxSize
            }
        }
    }
}
