package ru.cyvatix.repositories.profile;

import android.content.SharedPreferences;

/**
 * The signed-in user as the app keeps it: the user counts as logged in while an auth token is
 * stored in the default preferences.
 */
public class ProfileStorage {

    private static final String JWT_TOKEN = "jwt_token";

    private final SharedPreferences prefs;

    public ProfileStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isLoggedIn() {
        return prefs.getString(JWT_TOKEN, null) != null;
    }
}
