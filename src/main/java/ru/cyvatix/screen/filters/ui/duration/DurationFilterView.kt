/*
 * A range-bar filter row for flight duration, used with a single thumb, whose values are treated
 * as minutes. `setData` drops any earlier subscription, then listens to the filter's `observe()`
 * stream on the computation scheduler and redraws through `fillView` on the main thread. While the
 * thumb is dragged only the hours-and-minutes label changes; when the value is settled, new
 * `Params` are written back to the filter. `dispose` clears the item and the subscription and is
 * called by the delegate when the row is recycled.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

class DurationFilterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    private var data: FiltersListItem.DurationFilterItem? = null

    private var disposable: Disposable = Disposables.empty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        title = resources.getString(R.string.filters_title_flights_duration)
        setSingleThumb(true)
        onRangeChangedListener = this
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        // The `Double` thumb values are truncated by `toInt`, so 90.7 is stored as 90.
        data?.filter?.setParams(DurationFilter.Params(minValue.toInt(), maxValue.toInt()))
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        setText(maxValue.toInt())
    }

    fun setData(data: FiltersListItem.DurationFilterItem) {
        // Cancels the previous item's subscription first, so its emissions cannot repaint this
        // view after rebinding.
        dispose()

        this.data = data

        disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { fillView() },
                        { Timber.e(it) }
                )
    }

    fun dispose() {
        data = null
        disposable.dispose()
    }

    fun fillView() {
        data
                ?.filter
                ?.let { filter ->
                    val initialParams = filter.initialParams ?: return
                    isEnabled = filter.state == Filter.State.AVAILABLE
                    isChanged = filter.isEnabled
                    setBoundaryRange(initialParams.start.toInt(), initialParams.endInclusive.toInt())
                    filter.params?.let { params ->
                        setText(params.endInclusive)
                        setSelectedRange(params.start.toInt(), params.endInclusive.toInt())
                    }
                }
    }

    private fun setText(maxValue: Int) {
        val formatString = resources.getString(R.string.filters_label_hours_and_minutes)
        // The value is split into hours and minutes, so 135 passes 2 and 15 to the format string.
        val text = String.format(formatString, maxValue / 60, maxValue % 60)
        setValuesText(text)
    }
}
