/*
 * Static text helpers; the passenger and trip-class ones read plurals and strings from the given
 * Context's resources.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.cyvatix.base.R;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * URL-encodes the text as UTF-8.
     */
    public static String getEncodedString(String text) {
        try {
            // URLEncoder applies form encoding: a space becomes "+", and "é" becomes "%C3%A9" from
            // its two UTF-8 bytes.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The text with its first letter in upper case; null or empty text as it is.
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Character.toUpperCase ignores the locale, and only the first char changes: "élan" gives
        // "Élan", "ABC" stays "ABC".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * The passengers by age, each count in its plural (e.g. "2 adults, 1 child"); an age with
     * nobody is left out.
     */
    public static String getDetailPassengersText(Context context, int adults, int children, int infants,
                                                 int adultsPluralId, int childrenPluralId, int infantsPluralId) {
        int[] counts = {adults, children, infants};
        // Kept index-aligned with counts, so each count meets its own plural resource.
        int[] pluralIds = {adultsPluralId, childrenPluralId, infantsPluralId};
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                // The count is passed twice: once to pick the plural form, once to fill the number
                // into it; with all counts zero the result is the empty string.
                parts.add(context.getResources().getQuantityString(pluralIds[i], counts[i], counts[i]));
            }
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * The trip class's name in lower case: "business" for "C", "economy" for any other code.
     */
    public static String getTripClassSmall(Context context, String tripClass) {
        // Lower-cased in the device's default locale; a null tripClass gives economy.
        return context.getString("C".equals(tripClass) ? R.string.trip_class_business : R.string.trip_class_economy)
                .toLowerCase(Locale.getDefault());
    }
}
