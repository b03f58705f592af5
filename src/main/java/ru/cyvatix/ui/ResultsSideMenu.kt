/*
 * A side panel for the results screen that turns taps into event-bus posts and lets its owner
 * switch its views through setter methods. onFinishInflate fills in the first texts, starts the
 * dots animation and wires the subscribe, filter, reset and price-calendar buttons, each posting
 * only when Hacks.needToPreventDoubleClick returns false. The owner then calls setType to swap
 * between the searching progress block and the filter block, and setSubscribeButtonState to drive
 * the subscribe row. The stored type is the only state kept here, and it picks the source string
 * sent with the price-calendar event.
 */
package ru.cyvatix.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdelia.ui.utils.getColor

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.FiltersResetClickedEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.ui.views.AsProgressBar
import ru.cyvatix.ui.views.RobotoSwitchCompat
import ru.cyvatix.utils.Hacks

class ResultsSideMenu(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val eventBus = BusProvider.getInstance()
    /**
     * Starts as SEARCHING, so a price-calendar tap before any setType call reports
     * "searching_menu"; only setType changes it, not setUpSearchingState or setUpResultsState.
     */
    private var type: ResultsMenuType = ResultsMenuType.SEARCHING

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This placeholder text stays until setFoundTicketsCount replaces it with a count.
        findViewById<TextView>(R.id.ticketsFound).setText(R.string.results_progress_search)
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()
        findViewById<RelativeLayout>(R.id.subscribe).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(DirectionSubscribeEvent("searchbar"))
            }
        }
        findViewById<ImageView>(R.id.subscribeIcon).setImageResource(R.drawable.ic_bell)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
        findViewById<TextView>(R.id.filterButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(FiltersOpenEvent())
            }
        }
        findViewById<TextView>(R.id.resetFilters).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(FiltersResetClickedEvent())
            }
        }
        findViewById<FrameLayout>(R.id.priceCalendarButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // The source is read at tap time, so it follows the latest setType call rather
                // than the type at inflation.
                eventBus.post(PriceCalendarShowEvent(priceCalendarSource()))
            }
        }
        // The switch is display-only: taps land on the subscribe row, and its checked state is set
        // from setSubscribeButtonState.
        findViewById<RobotoSwitchCompat>(R.id.toggle).isClickable = false
        // SRC_IN keeps the spinner's shape and replaces its colour with the primary colour.
        findViewById<ProgressBar>(R.id.subscribeProgress).indeterminateDrawable
            .setColorFilter(getColor(R.color.primary), PorterDuff.Mode.SRC_IN)
    }


    fun setSubscribeButtonState(state: SubscribeButtonState) {
        when (state) {
            SubscribeButtonState.HIDDEN -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.GONE
            }
            SubscribeButtonState.SUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the spinner's space, so the row's layout does
                // not shift between progress and settled states.
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = true
                findViewById<ImageView>(R.id.subscribeIcon)
                    .setColorFilter(getColor(R.color.primary))
                findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
            }
            SubscribeButtonState.UNSUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = false
                findViewById<ImageView>(R.id.subscribeIcon)
                    .setColorFilter(getColor(R.color.gray_9BA9BC))
                findViewById<TextView>(R.id.tvTitle).setText(R.string.ticket_details_saved_new)
            }
            // Turning clicks off stops DirectionSubscribeEvent from being posted again while a
            // request is pending; the switch's checked state, icon tint and title are left as the
            // previous state set them.
            SubscribeButtonState.PROGRESS -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = false
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.INVISIBLE
            }
        }
    }

    fun hidePriceCalendar() {
        // Hides the whole wrapper, which includes the calendar button, so no
        // PriceCalendarShowEvent can be posted from here afterwards.
        findViewById<ConstraintLayout>(R.id.priceCalendarWrapper).visibility = View.GONE
    }

    /**
     * Each state shows its own views and hides the other state's: the progress while searching,
     * the filtered count with the filter and reset buttons once the results are in.
     */
    fun setType(type: ResultsMenuType) {
        // Stored before the views change so priceCalendarSource matches the layout now on screen.
        this.type = type
        when (type) {
            ResultsMenuType.SEARCHING -> setUpSearchingState()
            ResultsMenuType.RESULTS -> setUpResultsState()
        }
    }

    fun setFoundTicketsCount(foundTicketsCount: Int) {
        // Both count setters format the same tickets_found string with an Int, e.g. 42 gives that
        // string with 42 filled in; they differ only in the target view.
        findViewById<TextView>(R.id.ticketsFound).text =
            resources.getString(R.string.tickets_found, foundTicketsCount)
    }

    fun setFilteredTicketsCount(filteredTicketsCount: Int) {
        findViewById<TextView>(R.id.ticketsFiltered).text =
            resources.getString(R.string.tickets_found, filteredTicketsCount)
    }

    fun setClearFiltersButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.resetFilters).apply {
            isEnabled = enabled
            // A disabled reset button is drawn at half opacity, e.g. false gives alpha 0.5 and
            // true restores 1.
            alpha = if (enabled) 1f else 0.5f
        }
    }

    fun stopProgressBar() {
        // Stops the animation before hiding the bar; startProgressBar does the reverse and shows
        // it again.
        findViewById<AsProgressBar>(R.id.progressBar).stopDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    fun startProgressBar() {
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    fun setUpSearchingState() {
        // Hides one block before showing the other, so the two are never visible together.
        findViewById<LinearLayout>(R.id.filterView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.progressViewWrapper).visibility = View.VISIBLE
    }

    fun setUpResultsState() {
        findViewById<LinearLayout>(R.id.progressViewWrapper).visibility = View.GONE
        findViewById<LinearLayout>(R.id.filterView).visibility = View.VISIBLE
    }

    /**
     * The when covers both enum values, so a new ResultsMenuType value will not compile until it
     * gets its own source string here.
     */
    fun priceCalendarSource(): String = when (type) {
        ResultsMenuType.RESULTS -> "results_menu"
        ResultsMenuType.SEARCHING -> "searching_menu"
    }
}
