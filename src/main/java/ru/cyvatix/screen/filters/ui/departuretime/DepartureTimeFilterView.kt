/*
 * Filters a segment's departure by minute of the day with a range bar and four part-of-day
 * buttons. setData binds a list item and subscribes to its filter, and every emission runs
 * fillView, which redraws the bounds, selection and label from the filter's state. A drag or a
 * button click writes new params into the filter and tells the listener; the view itself is
 * redrawn only by the next emission. dispose runs before each rebind so that an old filter stops
 * driving the view.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView
import ru.cyvatix.ui.views.RangeBar
import timber.log.Timber

/**
 * Departure time of a segment, in minutes of the day: a range bar, and buttons for the parts of
 * the day (night, morning, day, evening) that set the range at once. The listener learns which
 * button chose the range, or null when the bar was dragged.
 */
class DepartureTimeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs), RangeBar.OnRangeSeekBarChangeListener {

    /**
     * The bound item is null before setData and after dispose, and every handler returns early
     * while it is null.
     */
    private var data: FiltersListItem.DepartureTimeFilterItem? = null

    private var listener: Listener? = null

    private var disposable: Disposable = Disposables.empty()

    init {
        // Each button has zero width and weight 1, so the four buttons share the row equally.
        val buttons = LinearLayout(context).apply { orientation = HORIZONTAL }
        INTERVALS.forEach { interval ->
            buttons.addView(Button(context).apply {
                setText(interval.title)
                // The listener receives this tag, such as "night", when the button is clicked.
                tag = interval.tag
                setOnClickListener { intervalClicked(interval) }
            }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(buttons)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set again on every attach, so range events reach this view only once it
        // is in a window.
        onRangeChangedListener = this
    }

    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
        val data = data ?: return
        // The bar reports doubles, which are truncated to whole minutes, so 359.8 becomes 359.
        data.filter.setParams(DepartureTimeFilter.Params(minValue.toInt(), maxValue.toInt()))
        listener?.departureIntervalSelected(data.segment, null)
    }

    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
        // During a drag only the label follows the thumbs; the filter is untouched until
        // onRangeSeekBarValuesChanged.
        setText(minValue.toInt(), maxValue.toInt())
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setData(data: FiltersListItem.DepartureTimeFilterItem) {
        // The previous subscription is dropped first, so one view never follows two filters.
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
        // Without initial params there are no bounds to draw, so the view stays as it was.
        val initialParams = filter.initialParams ?: return
        // The view is enabled only for an AVAILABLE filter, and isChanged mirrors whether the
        // filter is enabled.
        isEnabled = filter.state == Filter.State.AVAILABLE
        isChanged = filter.isEnabled
        setBoundaryRange(initialParams.start, initialParams.endInclusive)
        // Without current params the bar keeps its last selection and label.
        filter.params?.let { params ->
            setText(params.start, params.endInclusive)
            setSelectedRange(params.start, params.endInclusive)
        }
    }

    /**
     * The part of the day reaches the filter as chosen.
     */
    private fun intervalClicked(interval: Interval) {
        val data = data ?: return
        // A filter without initial params is left unchanged, which matches fillView drawing
        // nothing for it.
        data.filter.initialParams ?: return
        data.filter.setParams(DepartureTimeFilter.Params(interval.start, interval.end))
        listener?.departureIntervalSelected(data.segment, interval.tag)
    }

    private fun setText(start: Int, end: Int) {
        // Both ends are split into hours and minutes, so 375 reads as 6 and 15, and 1439 reads as
        // 23 and 59.
        setValuesText(resources.getString(R.string.filters_label_time_range, start / 60, start % 60, end / 60, end % 60))
    }

    private class Interval(val tag: String, val title: Int, val start: Int, val end: Int)

    interface Listener {
        /**
         * The segment's departure range was chosen by the button with the tag, or by dragging
         * when the tag is null.
         */
        fun departureIntervalSelected(segment: Int, tag: String?)
    }

    private companion object {
        /**
         * The ranges are inclusive, in minutes, and meet without gaps: 0 to 359 is 00:00 to 05:59,
         * and evening ends at 1439, the last minute of the day.
         */
        val INTERVALS = listOf(
            Interval("night", R.string.filters_interval_night, 0, 359),
            Interval("morning", R.string.filters_interval_morning, 360, 719),
            Interval("day", R.string.filters_interval_day, 720, 1079),
            Interval("evening", R.string.filters_interval_evening, 1080, 1439)
        )
    }
}
