/*
 * Keeps the request token and the affiliate marker in the app's default SharedPreferences. The
 * token is created lazily on its first read from the device's ANDROID_ID and the package name. A
 * later regeneration replaces it with a random UUID, which later reads return instead.
 */
package ru.cyvatix.core.identification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The user's identification: the token sent with requests and the affiliate marker.
 */
public class UserIdentificationPrefs {

    public static final String TOKEN = "user_token";
    public static final String MARKER = "user_marker";
    public static final String DEFAULT_MARKER = "direct";

    private final Context appContext;
    private final SharedPreferences preferences;

    public UserIdentificationPrefs(Context context) {
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * The stored token; on the first read it is the generated one, saved for later reads.
     */
    public String getToken() {
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = generateToken();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next read already finds this token.
            preferences.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    public String getMarker() {
        return preferences.getString(MARKER, DEFAULT_MARKER);
    }

    /**
     * The same device and app always give the same token.
     */
    @SuppressLint("HardwareIds")
    public String generateToken() {
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + ":" + appContext.getPackageName();
        // nameUUIDFromBytes gives a name-based version 3 UUID, so an equal seed always maps to the
        // same token. A null ANDROID_ID enters the seed as the text "null".
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Replaces the stored token with a random one.
     */
    public void regenerateToken() {
        preferences.edit().putString(TOKEN, UUID.randomUUID().toString()).apply();
    }

    public String getMarkerWithSource(String source) {
        return getMarker() + "." + source;
    }
}
