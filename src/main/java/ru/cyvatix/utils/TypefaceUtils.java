/*
 * Loads the app's four Roboto font weights from bundled font resources through ResourcesCompat, so
 * callers get each weight as a Typeface from a Context.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import ru.cyvatix.core.R;

public class TypefaceUtils {

    /**
     * ResourcesCompat.getFont loads the font synchronously on the calling thread and can return
     * null if the resource cannot be loaded.
     */
    public static Typeface getLightTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.roboto_light);
    }

    public static Typeface getBoldTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.roboto_bold);
    }

    public static Typeface getMediumTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.roboto_medium);
    }

    public static Typeface getRegularTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.roboto_regular);
    }
}
