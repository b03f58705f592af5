/*
 * Reads and writes the login token, the sign-in network and the cached profile fields in the given
 * SharedPreferences. It derives from them the logged-in flag, the user id and an auth status
 * stream. saveLogin and clear are the calls that change the token, the only key observeAuthStatus
 * reacts to. Subscribers therefore get a new status after each of them. The profile is stored
 * field by field and rebuilt on each read.
 */
package ru.cyvatix.repositories.profile;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import ru.cyvatix.api.profile.entity.Profile;
import ru.cyvatix.repositories.auth.AuthStatus;

/**
 * The signed-in user as the app keeps it: the user counts as logged in while an auth token is
 * stored in the default preferences, beside the social network signed in with and the profile.
 */
public class ProfileStorage {

    /**
     * The preference keys; clear() must remove every one of them, or a field outlives the
     * sign-out.
     */
    private static final String JWT_TOKEN = "jwt_token";
    private static final String SOCIAL_NETWORK = "profile_social_network";
    private static final String NAME = "profile_name";
    private static final String PHOTO = "profile_photo";
    private static final String EMAIL = "profile_email";

    private final SharedPreferences prefs;

    public ProfileStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isLoggedIn() {
        // Only the presence of a token is checked; its contents are not read here.
        return prefs.getString(JWT_TOKEN, null) != null;
    }

    @Nullable
    public String getJwtToken() {
        return prefs.getString(JWT_TOKEN, null);
    }

    /**
     * The user's id: the subject of the stored auth token, empty when signed out.
     */
    public String getUserId() {
        String jwt = getJwtToken();
        if (jwt == null) return "";
        try {
            // A JWT has three dot-separated parts; the second, base64url-encoded JSON, is decoded.
            // Example: for "a.b.c" the part "b" is decoded.
            String payload = new String(Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            // optString gives "" when the payload has no "sub".
            return new JSONObject(payload).optString("sub");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * The code of the network signed in with, empty when signed out.
     */
    public String getSocialNetwork() {
        return prefs.getString(SOCIAL_NETWORK, "");
    }

    public Profile getProfile() {
        // Fields never saved come back as null.
        return new Profile(prefs.getString(NAME, null), prefs.getString(PHOTO, null), prefs.getString(EMAIL, null));
    }

    public void saveLogin(String jwt, String socialNetwork) {
        // Token and network go in one edit, so listeners see both written together.
        prefs.edit().putString(JWT_TOKEN, jwt).putString(SOCIAL_NETWORK, socialNetwork).apply();
    }

    public void saveProfile(Profile profile) {
        prefs.edit()
                .putString(NAME, profile.getName())
                .putString(PHOTO, profile.getPhoto())
                .putString(EMAIL, profile.getEmail())
                .apply();
    }

    /**
     * Forgets the user: the token, the network and the profile.
     */
    public void clear() {
        // One edit and one apply for all five keys. Removing the token fires the listener in
        // observeAuthStatus, which emits LOGGED_OUT.
        prefs.edit().remove(JWT_TOKEN).remove(SOCIAL_NETWORK).remove(NAME).remove(PHOTO).remove(EMAIL).apply();
    }

    /**
     * The AuthStatus now and at each change of the stored token.
     */
    public Observable<Integer> observeAuthStatus() {
        return Observable.create(emitter -> {
            // Changes to other keys, such as profile fields, emit nothing.
            SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> {
                if (JWT_TOKEN.equals(key)) {
                    emitter.onNext(authStatus());
                }
            };
            prefs.registerOnSharedPreferenceChangeListener(listener);
            // Unregisters on dispose. Until then the cancellable keeps a strong reference to the
            // listener, which SharedPreferences holds only weakly.
            emitter.setCancellable(() -> prefs.unregisterOnSharedPreferenceChangeListener(listener));
            // Registering before the first emission means a token change right after subscribing
            // is not missed.
            emitter.onNext(authStatus());
        });
    }

    /**
     * Maps the token check onto the int constants of AuthStatus.
     */
    private int authStatus() {
        return isLoggedIn() ? AuthStatus.LOGGED_IN : AuthStatus.LOGGED_OUT;
    }
}
