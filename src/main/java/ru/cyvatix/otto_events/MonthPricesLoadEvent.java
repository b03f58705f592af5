/*
 * Event holding one Date reference; the Date object itself stays mutable.
 */
package ru.cyvatix.otto_events;

import java.util.Date;

public class MonthPricesLoadEvent {
    public final Date date;

    public MonthPricesLoadEvent(Date date) {
        this.date = date;
    }
}
