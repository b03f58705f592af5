/*
 * Builds a horizontal row of day views at construction, with one view for each entry of days. A
 * click on a view reaches onDaySelected as the day and whether it is now selected. disabledDays
 * and selectedDays find children by their index in days. Disabled children ignore selection
 * updates, so disabled days should be set first. onMeasure turns the leftover width into equal
 * gaps between the views.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.DayOfWeek.FRIDAY
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.DayOfWeek.THURSDAY
import org.threeten.bp.DayOfWeek.TUESDAY
import org.threeten.bp.DayOfWeek.WEDNESDAY
import org.threeten.bp.format.TextStyle

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.WeekDayModel
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.childViews

class WeekDaysPickerView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Filled by setUp(), mapping each day to the view inflated for it.
     */
    @JvmField
    val weekDayViewsMap = mutableMapOf<DayOfWeek, WeekDayView>()

    /**
     * onMeasure writes the computed gap here; the children use their own params from
     * createDayView.
     */
    @JvmField
    val childLayoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    var onDaySelected: (day: DayOfWeek, isSelected: Boolean) -> Unit = { _: DayOfWeek, _: Boolean -> }

    var days: List<DayOfWeek> =
        listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)

    var disabledDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value

            // Only days in the new list are changed; a day left out keeps the state it already
            // had.
            days.forEachIndexed { index, dayOfWeek ->
                if (field.contains(dayOfWeek)) {
                    notifyDayDisabled(index)
                }
            }
        }

    var selectedDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value

            days.forEachIndexed { index, dayOfWeek ->
                notifyDaySelected(index, selectedDays.contains(dayOfWeek))
            }
        }

    init {
        orientation = HORIZONTAL
        // Children must exist before the setters run, because the setters look them up by
        // position.
        setUp()
    }

    /**
     * Assigns states by position with no disabled check; a list longer than the child count fails
     * the cast on a null child.
     */
    fun setUp(days: List<WeekDayModel>) {
        days.forEachIndexed { index, weekDayModel ->
            (getChildAt(index) as WeekDayView).state = weekDayModel.state
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Spread the width left over by the seven day views evenly across the six gaps between them
        val weekDayItemWidth = resources.getDimensionPixelSize(R.dimen.week_day_view_background_width)
        // With 700 px measured and 80 px items, (700 - 560) / 6 is 23 after integer division; a
        // row narrower than seven items gives a negative margin.
        val margin = (measuredWidth - weekDayItemWidth * 7) / 6
        childLayoutParams.leftMargin = margin

        // The first child gets no margin, so the gaps sit only between views.
        childViews()
                .filterIndexed { index, _ -> index > 0 }
                .forEach {
                    (it.layoutParams as MarginLayoutParams).leftMargin = margin
                    it.requestLayout()
                }
    }

    fun setUp() {
        days.forEach {
            createDayView(it).also { view ->
                addView(view)
                weekDayViewsMap[it] = view
            }
        }
    }

    fun createDayView(dayOfWeek: DayOfWeek) =
            ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.week_day_view, this, false) as WeekDayView)
                    .apply {
                        weekDay = dayOfWeek
                        listener = { day, state ->
                            onDaySelected(day, state == WeekDayState.SELECTED)
                        }
                        contentDescription = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())

                        // Fresh margin params make the cast in onMeasure succeed and give each
                        // child its own margins.
                        layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    }

    fun notifyDayDisabled(position: Int) {
        (getChildAt(position) as WeekDayView).state = WeekDayState.DISABLED
    }

    fun notifyDaySelected(position: Int, isSelected: Boolean) {
        val weekDayView = getChildAt(position) as WeekDayView
        if (weekDayView.state == WeekDayState.DISABLED) {
            return
        }

        weekDayView.state = if (isSelected) WeekDayState.SELECTED else WeekDayState.UNSELECTED
    }
}
