/*
 * Range bar row bound to one arrival time filter. setData subscribes to the filter, and every
 * emission redraws the row from the filter's current state in fillView. Tracking only rewrites the
 * text, while a values change writes new params into the filter. dispose drops the subscription
 * and the item, so it must run before the view is reused.
 */
package ru.cyvatix.screen.filters.ui.arrivaltime

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

/**
 * Arrival time in minutes of the day, as a range bar.
 */
class ArrivalTimeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.ArrivalTimeFilterItem? = null

    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view registers itself as the bar's listener every time it is attached.
        onRangeChangedListener = this
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        // The bar reports doubles, and toInt truncates them to whole minutes before they become
        // params; with no item bound, nothing happens.
        data?.filter?.setParams(ArrivalTimeFilter.Params(minValue.toInt(), maxValue.toInt()))
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        setText(minValue.toInt(), maxValue.toInt())
    }

    fun setData(data: FiltersListItem.ArrivalTimeFilterItem) {
        // Dropping the previous subscription first keeps an earlier filter from redrawing this
        // view.
        dispose()
        this.data = data
        title = data.title
        disposable = data.filter.observe()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fillView() }, { Timber.e(it) })
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    private fun fillView() {
        val filter = data?.filter ?: return
        // Without initialParams there is no range to draw, so the view keeps what it showed
        // before.
        val initialParams = filter.initialParams ?: return
        isEnabled = filter.state == Filter.State.AVAILABLE
        // An enabled filter turns the title to the accent colour through isChanged.
        isChanged = filter.isEnabled
        setBoundaryRange(initialParams.start, initialParams.endInclusive)
        filter.params?.let { params ->
            setText(params.start, params.endInclusive)
            setSelectedRange(params.start, params.endInclusive)
        }
    }

    private fun setText(start: Int, end: Int) {
        // Minutes of the day become hours and minutes, and hours wrap modulo 24: 510 shows as hour
        // 8, minute 30, and 1500 as hour 1, minute 0.
        setValuesText(resources.getString(R.string.filters_label_time_range, start / 60 % 24, start % 60, end / 60 % 24, end % 60))
    }
}
