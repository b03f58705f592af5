/*
 * Provides a results-list card built from the tough-filters layout. At creation the card is sized
 * to fill the list's visible height left below its first row. The parent must be a RecyclerView,
 * and binding reads nothing from the model.
 */
package com.calbelor.ui.screen.search.list.card.tough

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

class ToughFiltersCardView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs),
    ItemView<ResultsItemModel.ToughFilters> {
    override fun bindTo(model: ResultsItemModel.ToughFilters) {

    }

    companion object {
        fun create(parent: ViewGroup): ToughFiltersCardView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater).inflate(
                R.layout.hl_card_tough_filters,
                parent,
                false
            ) as ToughFiltersCardView).also { cardView ->
                    val view = parent as RecyclerView

                    // If there is no layout manager or position 0 isn't laid out, this counts as 0
                    // and the card takes the whole padded height.
                    val firstItemHeight = view.layoutManager?.findViewByPosition(0)?.height ?: 0

                    // The card fills the rest of the list's visible area below the first item
                    val height = view.height - view.paddingTop -
                            view.paddingBottom - firstItemHeight

                    // Example: a 1000 px list with 24 px top and bottom padding and a 200 px first
                    // item gives 752 px.
                    cardView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                }
    }
}
