/*
 * Both headers come from the Retrofit response's OkHttp Headers and end in a HeaderData pair of
 * epoch milliseconds.
 */
package ru.cyvatix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * Reads the timing headers of an API answer.
 */
public class ApiUtils {

    /**
     * Last-Modified is read in the given format; the server time is the Date header, or the
     * device's time when the header is missing. An unreadable Last-Modified gives 0.
     */
    public static HeaderData getHeaderData(Response<?> response, String lastModifiedFormat) {
        // OkHttp reads it as an HTTP date and gives null when it is missing or unreadable.
        Date serverDate = response.headers().getDate("Date");
        long serverTime = serverDate != null ? serverDate.getTime() : System.currentTimeMillis();
        long lastModified = 0;
        String lastModifiedHeader = response.headers().get("Last-Modified");
        if (lastModifiedHeader != null) {
            try {
                // Locale.US keeps English month and day names readable on any device; unless the
                // pattern holds a zone, the text is read in the device's time zone.
                lastModified = new SimpleDateFormat(lastModifiedFormat, Locale.US).parse(lastModifiedHeader).getTime();
            } catch (ParseException ignored) {
            }
        }
        return new HeaderData(lastModified, serverTime);
    }

    public static class HeaderData {
        public final long lastModifiedTimestamp;
        public final long serverTime;

        public HeaderData(long lastModifiedTimestamp, long serverTime) {
            this.lastModifiedTimestamp = lastModifiedTimestamp;
            this.serverTime = serverTime;
        }
    }
}
