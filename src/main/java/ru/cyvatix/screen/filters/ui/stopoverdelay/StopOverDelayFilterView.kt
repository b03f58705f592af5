/*
 * Lets the user cap the stopover length with a single-thumb range bar in minutes. setData
 * subscribes to the item's filter, and each emission runs fillView, which redraws the bounds,
 * selection and label. When a drag ends, the bar's range is written into the filter. dispose
 * detaches the item and ends the subscription, and setData calls it first.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

/**
 * The longest stopover, in minutes, as a single-thumb range bar.
 */
class StopOverDelayFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.StopOverDelayFilterItem? = null

    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        title = resources.getString(R.string.filters_title_stop_over_delay)
        setSingleThumb(true)
        // The title, single thumb and listener are set again on every attach.
        onRangeChangedListener = this
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        // The bar reports doubles, which are truncated to whole minutes; with no bound item
        // nothing is written.
        data?.filter?.setParams(StopOverDelayFilter.Params(minValue.toInt(), maxValue.toInt()))
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        // During a drag only the label follows the thumb; the filter changes in
        // onRangeSeekBarValuesChanged.
        setText(maxValue.toInt())
    }

    fun setData(data: FiltersListItem.StopOverDelayFilterItem) {
        dispose()
        this.data = data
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
        // Without initial params there are no bounds, so the view is left as it was.
        val initialParams = filter.initialParams ?: return
        isEnabled = filter.state == Filter.State.AVAILABLE
        // The view is enabled only for an AVAILABLE filter, and isChanged mirrors whether the
        // filter is enabled.
        isChanged = filter.isEnabled
        setBoundaryRange(initialParams.start, initialParams.endInclusive)
        filter.params?.let { params ->
            setText(params.endInclusive)
            setSelectedRange(params.start, params.endInclusive)
        }
    }

    private fun setText(maxValue: Int) {
        // The minutes are split into hours and minutes, so 135 reads as 2 and 15.
        setValuesText(resources.getString(R.string.filters_label_hours_and_minutes, maxValue / 60, maxValue % 60))
    }
}
