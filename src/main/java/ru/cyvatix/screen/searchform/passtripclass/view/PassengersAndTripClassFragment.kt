/*
 * Keeps the three passenger counts and the trip class in fields, read from arguments or saved
 * state and shown in rows built in code. Each counter row registers a refresh lambda in rows.
 * After any change every row refreshes, because one row's limits depend on the others, and then
 * the new counts are posted on the bus.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.otto_events.search.PassengersChangedEvent
import ru.cyvatix.otto_events.search.PassengersClosedEvent
import ru.cyvatix.otto_events.search.TripClassSelectedEvent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The passengers and trip class picker of the search forms. Every change is posted on the bus at
 * once; Done posts that the picker is closed. At most nine passengers, at least one adult, and no
 * more infants than adults.
 */
class PassengersAndTripClassFragment : BaseFragment() {

    private var adults = 1
    private var children = 0
    private var infants = 0
    private var tripClass = ECONOMY
    /**
     * One refresh per counter row; each refresh updates the count text and whether both buttons
     * are enabled.
     */
    private val rows = mutableListOf<() -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments. Both use the same keys, and a missing count
        // reads as 0.
        val args = savedInstanceState ?: requireArguments()
        adults = args.getInt(ADULTS)
        children = args.getInt(CHILDREN)
        infants = args.getInt(INFANTS)
        tripClass = args.getString(TRIP_CLASS) ?: ECONOMY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(counterRow(R.string.passengers_adults, R.id.adultsMinus, R.id.adultsPlus, R.id.adultsCount,
                { adults }, { adults > 1 && infants < adults }, { total() < MAX_PASSENGERS_COUNT }) { adults += it })
            addView(counterRow(R.string.passengers_children, R.id.childrenMinus, R.id.childrenPlus, R.id.childrenCount,
                { children }, { children > 0 }, { total() < MAX_PASSENGERS_COUNT }) { children += it })
            addView(counterRow(R.string.passengers_infants, R.id.infantsMinus, R.id.infantsPlus, R.id.infantsCount,
                { infants }, { infants > 0 }, { total() < MAX_PASSENGERS_COUNT && infants < adults }) { infants += it })
            addView(LinearLayout(context).apply {
                addView(tripClassButton(R.id.tripClassEconomy, ECONOMY))
                addView(tripClassButton(R.id.tripClassBusiness, BUSINESS))
            })
            addView(Button(context).apply {
                id = R.id.passengersDone
                setText(R.string.passengers_done)
                setOnClickListener { BusProvider.getInstance().post(PassengersClosedEvent()) }
            })
            // Runs every refresh once so the new views show the current counts and limits.
            rows.forEach { it() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current choice under the argument keys, so onCreate reads it back the same
        // way.
        outState.putAll(arguments(Passengers(adults, children, infants), tripClass))
    }

    private fun total() = adults + children + infants

    private fun counterRow(
        title: Int, minusId: Int, plusId: Int, countId: Int,
        count: () -> Int, canDecrease: () -> Boolean, canIncrease: () -> Boolean,
        change: (Int) -> Unit
    ): View {
        val context = requireContext()
        val countView = TextView(context).apply { id = countId }
        val minus = PassengerPickerButton(context, null).apply { id = minusId; text = "−" }
        val plus = PassengerPickerButton(context, null).apply { id = plusId; text = "+" }
        rows.add {
            countView.text = count().toString()
            minus.setSelectorEnabled(canDecrease())
            plus.setSelectorEnabled(canIncrease())
        }
        // The click checks the rule again itself, so a count moves only within its limits whatever
        // the button shows.
        minus.setOnClickListener { if (canDecrease()) changeCount(change, -1) }
        plus.setOnClickListener { if (canIncrease()) changeCount(change, 1) }
        return LinearLayout(context).apply {
            addView(TextView(context).apply {
                setText(title)
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            addView(minus)
            addView(countView)
            addView(plus)
        }
    }

    private fun changeCount(change: (Int) -> Unit, delta: Int) {
        change(delta)
        // All rows refresh, not only the changed one, because adding an adult can enable infant
        // plus.
        rows.forEach { it() }
        // Posted after the counts change, so listeners get the new values; the trip class is sent
        // separately.
        BusProvider.getInstance().post(PassengersChangedEvent(Passengers(adults, children, infants)))
    }

    private fun tripClassButton(buttonId: Int, buttonTripClass: String) = Button(requireContext()).apply {
        id = buttonId
        setText(SearchPassengersAndTripClassView.tripClassName(buttonTripClass))
        setOnClickListener {
            // Stores the class so it is saved and posts it at once; the counter rows are not
            // touched.
            tripClass = buttonTripClass
            BusProvider.getInstance().post(TripClassSelectedEvent(buttonTripClass))
        }
    }

    companion object {
        const val MAX_PASSENGERS_COUNT = 9
        const val ECONOMY = "Y"
        const val BUSINESS = "C"
        private const val ADULTS = "adults"
        private const val CHILDREN = "children"
        private const val INFANTS = "infants"
        private const val TRIP_CLASS = "trip_class"

        fun newInstance(passengers: Passengers, tripClass: String) = PassengersAndTripClassFragment().apply {
            arguments = arguments(passengers, tripClass)
        }

        private fun arguments(passengers: Passengers, tripClass: String) = bundleOf(
            ADULTS to passengers.adults,
            CHILDREN to passengers.children,
            INFANTS to passengers.infants,
            TRIP_CLASS to tripClass
        )
    }
}
