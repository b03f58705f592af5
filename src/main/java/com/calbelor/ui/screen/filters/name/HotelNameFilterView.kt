/*
 * Mirrors the hotel-name filter in a row. While the filter is enabled, the row shows its name and
 * the clear button; otherwise it shows a fallback string and hides the button. It follows
 * filter.observe() on the UI scheduler between attach and detach. Taps on the row go to the
 * router, and taps on the clear button go to reset.
 */
package com.calbelor.ui.screen.filters.name

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The filters list's hotel-name item: the chosen name (a tap opens the hotel-name picker) and a
 * clear button that resets the filter.
 */
class HotelNameFilterView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<FiltersItemModel.HotelNameFilter> {

    /**
     * Set by create after inflation. The click listeners from onFinishInflate read it only when
     * tapped, but attaching the view before create runs throws.
     */
    private lateinit var component: FiltersComponent

    private var disposable: Disposable? = null

    /**
     * Fetched from the component on each use, so it always reflects the HotelNameFilter the
     * filters hold at that moment.
     */
    private val filter: HotelNameFilter get() = component.filters().hotelNameFilter

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { component.router().showHotelNamePicker() }
        findViewById<TextView>(R.id.hotelNameFilterClear).setOnClickListener { filter.reset() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposable = filter.observe()
            .observeOn(component.rxSchedulers().ui())
            .subscribe({ bind(it.isEnabled, it.params?.name.orEmpty()) }) { Timber.w(it) }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    private fun bind(enabled: Boolean, name: String) {
        findViewById<TextView>(R.id.hotelNameFilterValue).text =
            if (enabled) name else context.getString(R.string.hl_hotel_name_filter_any)
        findViewById<TextView>(R.id.hotelNameFilterClear).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, component: FiltersComponent): HotelNameFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_filter_hotel_name, parent, false) as HotelNameFilterView)
                .apply { this.component = component }
    }
}
