package com.calbelor.ui.screen.search.list.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.ResultsListView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The distance filter cards of the results list, shown by their title; the closable one can be
 * closed.
 */
class SimpleFilterCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ItemView<ResultsItemModel> {

    private lateinit var viewActions: PublishRelay<ResultsListView.ViewAction>

    override fun bindTo(model: ResultsItemModel) {
        findViewById<TextView>(R.id.titleView).setText(R.string.hl_card_filter_distance_title)
        findViewById<TextView>(R.id.closeButton).apply {
            isVisible = model == ResultsItemModel.ClosableDistanceFilter
            setOnClickListener { viewActions.accept(ResultsListView.ViewAction.CardClosed(model)) }
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ResultsListView.ViewAction>): SimpleFilterCardView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_card_filter_simple, parent, false) as SimpleFilterCardView)
                .apply { this.viewActions = viewActions }
    }
}
