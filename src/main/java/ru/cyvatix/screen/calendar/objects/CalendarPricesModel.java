package ru.cyvatix.screen.calendar.objects;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.cyvatix.utils.DateUtils;

/**
 * The calendar's min prices: per month (month as in Calendar.MONTH, from 0) the average price and
 * the dates below, at and above it, and the price of each day. Months load on a background thread
 * while the calendar reads them.
 */
public class CalendarPricesModel {

    public final Map<Integer, Integer> averagePrices = new ConcurrentHashMap<>();
    public final Map<Integer, List<Date>> datesBelowAveragePrice = new ConcurrentHashMap<>();
    public final Map<Integer, List<Date>> datesAboveAveragePrice = new ConcurrentHashMap<>();
    public final Map<Integer, List<Date>> datesEqualsAveragePrice = new ConcurrentHashMap<>();
    public final Map<String, Integer> dayPrices = new ConcurrentHashMap<>();

    public void setAveragePrice(int month, int year, int averagePrice) {
        averagePrices.put(key(month, year), averagePrice);
    }

    public void setDatesBelowAveragePrice(int month, int year, List<Date> dates) {
        datesBelowAveragePrice.put(key(month, year), dates);
    }

    public void setDatesAboveAveragePrice(int month, int year, List<Date> dates) {
        datesAboveAveragePrice.put(key(month, year), dates);
    }

    public void setDatesEqualsAveragePrice(int month, int year, List<Date> dates) {
        datesEqualsAveragePrice.put(key(month, year), dates);
    }

    public List<Date> getDatesBelowAveragePrice(int month, int year) {
        return orEmpty(datesBelowAveragePrice.get(key(month, year)));
    }

    public List<Date> getDatesAboveAveragePrice(int month, int year) {
        return orEmpty(datesAboveAveragePrice.get(key(month, year)));
    }

    public List<Date> getDatesEqualsAveragePrice(int month, int year) {
        return orEmpty(datesEqualsAveragePrice.get(key(month, year)));
    }

    public void setDayPrice(Date date, int price) {
        dayPrices.put(DateUtils.convertDateToServerFormat(date), price);
    }

    @Nullable
    public Integer getDayPrice(Date date) {
        return dayPrices.get(DateUtils.convertDateToServerFormat(date));
    }

    private static int key(int month, int year) {
        return year * 12 + month;
    }

    private static List<Date> orEmpty(@Nullable List<Date> dates) {
        return dates != null ? dates : Collections.<Date>emptyList();
    }
}
