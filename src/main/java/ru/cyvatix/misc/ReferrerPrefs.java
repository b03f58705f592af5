/*
 * Stores a referrer string in the app's default shared preferences only once, and reads it back
 * with everything from the first ampersand onward stripped.
 */
package ru.cyvatix.misc;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReferrerPrefs {
    public final static String PREF_REFERRER = "referrer";

    /**
     * The lookahead places the match start at the first '&' and .* takes the rest of the line, so
     * "a=1&b=2" becomes "a=1".
     */
    public Pattern replacePattern = Pattern.compile("(?=&)(.*)");

    public String getInstallReferrer(Context context) {
        // Returns an empty string instead of null when nothing is stored.
        return getReferrer(context) == null ? "" : getReferrer(context);
    }

    @Nullable
    public final String getReferrer(Context context) {
        String referrer = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_REFERRER, null);
        if (referrer != null) {
            Matcher matcher = replacePattern.matcher(referrer);
            referrer = matcher.replaceAll("");
        }
        return referrer;
    }

    public void saveReferrerIfDoesntExist(Context context, String referrer) {
        // The first saved referrer is kept, and later calls return without writing.
        if (PreferenceManager.getDefaultSharedPreferences(context).contains(PREF_REFERRER)) {
            return;
        }
        // commit writes synchronously, blocking the calling thread until the write finishes.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_REFERRER, referrer)
                .commit();
    }
}
