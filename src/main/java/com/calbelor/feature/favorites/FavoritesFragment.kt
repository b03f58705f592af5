/*
 * Shows the favourites as TextView rows, one per CityItem, rebuilt on every bindTo. Tapping a row
 * publishes CityClicked with that city through the actions relay. The FavoritesFeatureComponent is
 * created once and carried in the snapshot, so a restored fragment reuses it and, through its
 * cached provider, the same FavoritesPresenter.
 */
package com.calbelor.feature.favorites

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.dependencies.favoritesFeatureDependencies
import com.calbelor.feature.favorites.FavoritesFragment.Snapshot
import com.calbelor.feature.favorites.FavoritesView.ViewAction
import com.calbelor.feature.favorites.FavoritesView.ViewModel
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The favourite hotels by city; a city opens its hotels.
 */
internal class FavoritesFragment : BaseMvpFragment<FavoritesView, FavoritesPresenter, Snapshot>(), FavoritesView {

    companion object {
        fun create(): FavoritesFragment = FavoritesFragment()
    }

    override val layoutId = R.layout.hl_fragment_favorites

    private var component: FavoritesFeatureComponent? = null
    /**
     * A PublishRelay never terminates and emits only to current subscribers, so taps made before
     * the presenter subscribes are dropped.
     */
    private val actions = PublishRelay.create<ViewAction>()

    override fun viewActionsObservable(): Observable<ViewAction> = actions

    override fun bindTo(model: ViewModel) {
        val list = requireView().findViewById<LinearLayout>(R.id.favoritesList)
        // Clearing first keeps repeated binds from stacking rows.
        list.removeAllViews()
        when (model) {
            // While loading, the list stays empty because it was just cleared.
            ViewModel.Loading -> Unit
            is ViewModel.Content -> {
                // An empty Content shows the placeholder tip as a plain row with no click handler.
                if (model.items.isEmpty()) {
                    list.addView(row(getString(R.string.hl_favorites_placeholder_list_tip)))
                }
                model.items.forEach { item ->
                    if (item is FavoriteItemModel.CityItem) {
                        // hotelsCount both selects the plural form for the current locale and
                        // fills the second format argument, after the city name.
                        val text = resources.getQuantityString(
                            R.plurals.hl_favorites_city_hotels, item.hotelsCount, item.city.name, item.hotelsCount
                        )
                        list.addView(row(text).apply { setOnClickListener { actions.accept(ViewAction.CityClicked(item.city)) } })
                    }
                }
            }
        }
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        minHeight = resources.getDimensionPixelSize(R.dimen.hl_favorites_row_height)
        gravity = android.view.Gravity.CENTER_VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createPresenter(): FavoritesPresenter {
        // Reuses a component restored from the snapshot; otherwise it creates one and stores it so
        // takeSnapshot can save it.
        val component = component
            ?: FavoritesFeatureComponent.create(favoritesFeatureDependencies())
                .also { this.component = it }
        return component.presenter()
    }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: FavoritesFeatureComponent?)
}
