/*
 * A reviews segment view that turns button clicks into Actions on a relay shared with the screen,
 * and shows the error or all-reviews parts by state.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

/**
 * The reviews segment: opens the reviews screen; when the reviews failed to load it offers to load
 * them again.
 */
class ReviewsView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<ReviewsModel> {

    /**
     * Set by create after inflation; the listeners read it only on click, so a view built any
     * other way fails at its first click.
     */
    private lateinit var screenActions: PublishRelay<Any>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached once the layout's children exist; onFinishInflate runs during
        // inflate, before create assigns screenActions.
        findViewById<Button>(R.id.reviewsRetryButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(Actions.OnRetryClick)
            }
        })
        findViewById<Button>(R.id.reviewsAllButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(Actions.OnAllReviewsClick)
            }
        })
    }

    override fun bindTo(model: ReviewsModel) {
        // Empty hides both the error part and the all-reviews button.
        findViewById<View>(R.id.reviewsErrorView).isVisible = model is ReviewsModel.Error
        findViewById<View>(R.id.reviewsAllButton).isVisible = model is ReviewsModel.LoadedData
    }

    companion object {

        fun create(parent: ViewGroup, screenActions: PublishRelay<Any>): ReviewsView {
            return (LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_reviews, parent, false) as ReviewsView)
                .apply { this.screenActions = screenActions }
        }
    }

    /**
     * Values sent on screenActions, which is typed Any, so receivers match on these objects.
     */
    sealed class Actions {
        object OnRetryClick : Actions()
        object OnAllReviewsClick : Actions()
    }
}
