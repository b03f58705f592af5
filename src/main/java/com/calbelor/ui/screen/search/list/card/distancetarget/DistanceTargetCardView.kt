/*
 * Rebuilds the target rows on every Initialized model: it clears the container and inflates one
 * selectable text row per target, each of which emits its target on tap. Closing does not go
 * through the presenter; it posts a card-closed action for ClosableDistanceFilter to the relay
 * passed to create(). The presenter is created on each window attach and dropped on detach.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.ResultsListView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results' closable distance card: the distance filter's target with its max distance, and
 * the targets to measure to instead, one tap each.
 */
class DistanceTargetCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    DistanceTargetCardContract.View {

    private val targetClicks = PublishRelay.create<DistanceTarget>()
    private var presenter: DistanceTargetCardPresenter? = null
    /**
     * Must be set before the close button is tapped; create() sets it right after inflation.
     */
    private lateinit var viewActions: PublishRelay<ResultsListView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.closeButton).setOnClickListener {
            viewActions.accept(ResultsListView.ViewAction.CardClosed(ResultsItemModel.ClosableDistanceFilter))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = DistanceTargetCardComponent.create().presenter().also { it.attachView(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.detachView(false)
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun bindTo(viewModel: DistanceTargetCardContract.ViewModel) {
        when (viewModel) {
            is DistanceTargetCardContract.ViewModel.Initialized -> {
                visibility = VISIBLE
                findViewById<TextView>(R.id.titleView).text =
                    context.getString(R.string.hl_card_distance_target_title, viewModel.title, viewModel.distanceLabel)
                val targetsView = findViewById<LinearLayout>(R.id.targetsView)
                // Cleared first, so a repeated model replaces the rows instead of adding to them.
                targetsView.removeAllViews()
                viewModel.targets.forEach { target ->
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.hl_card_distance_target_item, targetsView, false) as TextView
                    itemView.text = target.title
                    // Marks the current target through the view's selected state.
                    itemView.isSelected = target.selected
                    // Captures this row's target, so each tap emits the target the row was built
                    // for.
                    itemView.setOnClickListener { targetClicks.accept(target.target) }
                    targetsView.addView(itemView)
                }
            }
            // GONE rather than INVISIBLE, so the hidden card takes no space in the list.
            DistanceTargetCardContract.ViewModel.NotInitialized -> visibility = GONE
        }
    }

    override fun targetClicks(): Observable<DistanceTarget> = targetClicks

    companion object {
        /**
         * Inflates without attaching to the parent. The layout's root must be this class for the
         * cast to succeed, and the relay is set before the caller can attach the view.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<ResultsListView.ViewAction>): DistanceTargetCardView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_card_distance_target, parent, false) as DistanceTargetCardView)
                .apply { this.viewActions = viewActions }
    }
}
