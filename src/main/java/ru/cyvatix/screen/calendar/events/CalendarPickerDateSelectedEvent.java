/*
 * Carries one calendar picker selection as immutable fields: the date string, an int calendar
 * type, and an optional request code that may be null.
 */
package ru.cyvatix.screen.calendar.events;

import androidx.annotation.Nullable;

public class CalendarPickerDateSelectedEvent {

    public final int calendarType;

    public final String date;

    @Nullable
    public final String requestCode;

    public CalendarPickerDateSelectedEvent(String date, int calendarType, @Nullable String requestCode) {
        this.date = date;
        this.requestCode = requestCode;
        this.calendarType = calendarType;
    }
}
