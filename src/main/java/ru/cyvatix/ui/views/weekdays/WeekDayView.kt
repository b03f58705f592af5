/*
 * The state setter is the single place that turns a WeekDayState into enabled, selected and
 * colors. A tap flips between SELECTED and UNSELECTED through it and then calls listener; a state
 * set from code calls no listener.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState

/**
 * One day of the week in [WeekDaysPickerView]: its short name, which a tap selects or unselects
 * unless the day is disabled.
 */
class WeekDayView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    var weekDay: DayOfWeek = DayOfWeek.MONDAY
        set(value) {
            field = value
            // The name follows the device locale at the moment of setting, e.g. "Mon" in English,
            // so a locale change needs the day set again.
            text = value.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }

    /**
     * Told of each tap with the day and its new state.
     */
    var listener: (day: DayOfWeek, state: WeekDayState) -> Unit = { _, _ -> }

    var state: WeekDayState = WeekDayState.UNSELECTED
        set(value) {
            field = value
            // A disabled view takes no clicks, and the click listener checks the same rule again.
            isEnabled = value != WeekDayState.DISABLED
            isSelected = value == WeekDayState.SELECTED
            setBackgroundColor(ContextCompat.getColor(context,
                if (isSelected) R.color.week_day_selected else R.color.week_day_background))
            setTextColor(ContextCompat.getColor(context, when (value) {
                WeekDayState.DISABLED -> R.color.week_day_disabled_text
                WeekDayState.SELECTED -> R.color.week_day_selected_text
                WeekDayState.UNSELECTED -> R.color.week_day_text
            }))
        }

    init {
        // Runs the setter once so the colors are applied; the field's initial value alone sets
        // none.
        state = WeekDayState.UNSELECTED
        setOnClickListener {
            if (state != WeekDayState.DISABLED) {
                state = if (state == WeekDayState.SELECTED) WeekDayState.UNSELECTED else WeekDayState.SELECTED
                listener(weekDay, state)
            }
        }
    }
}
