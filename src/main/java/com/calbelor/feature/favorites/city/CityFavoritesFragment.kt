/*
 * Renders the city name as the title and one clickable TextView row per hotel, rebuilding the rows
 * on each bindTo; a tap publishes HotelClicked with the hotel's id. The component must be set
 * through create() before the presenter is made, and the snapshot carries it across recreation.
 */
package com.calbelor.feature.favorites.city

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.feature.favorites.city.CityFavoritesFragment.Snapshot
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewAction
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewModel
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * One city's favourite hotels; a hotel opens its screen.
 */
internal class CityFavoritesFragment : BaseMvpFragment<CityFavoritesView, CityFavoritesPresenter, Snapshot>(),
    CityFavoritesView {

    companion object {
        /**
         * The component is set directly on the new instance, so a fragment made with the plain
         * constructor has none until a snapshot restores one.
         */
        fun create(component: CityFavoritesComponent): CityFavoritesFragment = CityFavoritesFragment().apply {
            this.component = component
        }
    }

    /**
     * Reuses the favourites layout, which provides both favoritesTitle and favoritesList.
     */
    override val layoutId = R.layout.hl_fragment_favorites

    private var component: CityFavoritesComponent? = null
    private val actions = PublishRelay.create<ViewAction>()

    override fun viewActionsObservable(): Observable<ViewAction> = actions

    override fun bindTo(model: ViewModel) {
        val view = requireView()
        view.findViewById<TextView>(R.id.favoritesTitle).text = model.cityName
        val list = view.findViewById<LinearLayout>(R.id.favoritesList)
        // Cleared first so each new emission replaces the rows instead of appending to them.
        list.removeAllViews()
        model.hotels.forEach { hotel ->
            list.addView(TextView(requireContext()).apply {
                text = hotel.name
                minHeight = resources.getDimensionPixelSize(R.dimen.hl_favorites_row_height)
                gravity = android.view.Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setOnClickListener { actions.accept(ViewAction.HotelClicked(hotel.hotelId)) }
            })
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when neither create() nor a restored snapshot
     * set the component.
     */
    override fun createPresenter(): CityFavoritesPresenter = requireNotNull(component).presenter()

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: CityFavoritesComponent?)
}
