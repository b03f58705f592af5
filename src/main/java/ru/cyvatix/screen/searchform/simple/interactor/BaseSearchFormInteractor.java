/*
 * Gives the form interactors the shared preferences and the one write they share; this class only
 * ever sets the flag to true.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import android.content.SharedPreferences;

/**
 * What the form interactors share: the note that the user changed the search params.
 */
public class BaseSearchFormInteractor {

    public static final String SEARCH_PARAMS_CHANGED = "search_params_changed";

    public final SharedPreferences pref;

    public BaseSearchFormInteractor(SharedPreferences pref) {
        this.pref = pref;
    }

    public void saveSearchParamsChanged() {
        // apply writes to disk in the background, so this call does not block.
        pref.edit().putBoolean(SEARCH_PARAMS_CHANGED, true).apply();
    }
}
