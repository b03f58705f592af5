/*
 * Keeps two developer switches in their own private preferences file, apart from the app's default
 * one, each exposed as a typed value that callers read and write directly. Only the hotels flag
 * has an explicit default.
 */
package ru.cyvatix.preferences;

import android.app.Application;
import android.content.Context;

import io.pritavia.typedvalue.common.BoolValue;
import io.pritavia.typedvalue.common.StringValue;
import io.pritavia.typedvalue.delegate.PreferenceDelegate;

/**
 * The developer settings, kept in their own SharedPreferences file.
 */
public class DevSettings {

    // Persisted name and keys: renaming one drops the values already stored.
    public static final String PREFERENCES_NAME = "dev_settings";
    public static final String FORCE_HOST = "force_host";
    public static final String HOTELS_TAB_ENABLED = "hotels_tab_enabled";

    private final StringValue forceHost;
    private final BoolValue hotelsTabEnabled;

    public DevSettings(Application app) {
        // MODE_PRIVATE keeps the file readable only by this app, and the separate name means
        // clearing the default preferences leaves these settings in place.
        PreferenceDelegate delegate = new PreferenceDelegate(app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        // No default is passed, so an unset host reads as StringValue's own default.
        forceHost = new StringValue(delegate, FORCE_HOST);
        hotelsTabEnabled = new BoolValue(delegate, HOTELS_TAB_ENABLED, true);
    }

    /**
     * The base URL that the flight API requests go to instead of the release hosts, with scheme,
     * host and port (e.g. "http://127.0.0.1:8080/"); blank for the release hosts.
     */
    public StringValue getForceHost() {
        return forceHost;
    }

    /**
     * Whether the hotels tab is shown; on until switched off.
     */
    public BoolValue getHotelsTabEnabled() {
        return hotelsTabEnabled;
    }
}
