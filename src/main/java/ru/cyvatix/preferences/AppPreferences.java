/*
 * Wraps each setting in a typed value bound to one key of the app's default SharedPreferences, all
 * sharing one PreferenceDelegate built in the constructor. Getters hand out the typed value
 * objects themselves, not their contents, so callers read and write through get and set and see
 * the stored data at call time. Only the unit system has a computed default.
 */
package ru.cyvatix.preferences;

import android.app.Application;
import android.preference.PreferenceManager;

import com.ixdelia.utils.distance.UnitSystem;

import java.util.Arrays;
import java.util.Locale;

import io.pritavia.typedvalue.common.BoolValue;
import io.pritavia.typedvalue.common.IntValue;
import io.pritavia.typedvalue.common.LongValue;
import io.pritavia.typedvalue.common.StringValue;
import io.pritavia.typedvalue.delegate.PreferenceDelegate;

/**
 * The flight app's settings, kept in the app's default SharedPreferences.
 */
public class AppPreferences {

    // Persisted keys: renaming one drops the values already stored.
    public static final String APP_REGION = "app_region";
    public static final String CURRENCY = "currency";
    public static final String PLACES_DB_VERSION = "places_db_version";
    public static final String PLACES_DB_LANGUAGE = "places_db_language";
    public static final String PLACES_DB_INVALID = "places_db_invalid";
    public static final String PLACES_DB_LAST_UPDATE_TIME = "places_db_last_update_time";
    public static final String UNIT_SYSTEM = "unit_system";
    public static final String TOTAL_PRICE_PER_PASSENGER = "total_price_per_passenger";
    public static final String WIDGET_ADDED = "widget_added";

    /**
     * Blank until a region is detected or chosen.
     */
    private final StringValue appRegion;
    private final StringValue currency;
    private final IntValue placesDBVersion;
    private final StringValue placesDBLanguage;
    private final BoolValue placesDBInvalid;
    private final LongValue placesDBLastUpdateTime;
    /**
     * A UnitSystemValue rather than a StringValue, so reads turn the stored name back into the
     * enum.
     */
    private final UnitSystemValue unitSystem;
    /**
     * Prices shown per passenger rather than for all passengers together; off until chosen.
     */
    private final BoolValue totalPricePerPassenger;
    /**
     * Set once the best-prices widget was first put on the home screen.
     */
    private final BoolValue widgetAdded;

    public AppPreferences(Application app) {
        // All values share this one delegate over the default preferences file, so they see one
        // another's writes and those of any other code that uses getDefaultSharedPreferences.
        PreferenceDelegate delegate = new PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app));
        appRegion = new StringValue(delegate, APP_REGION);
        currency = new StringValue(delegate, CURRENCY);
        placesDBVersion = new IntValue(delegate, PLACES_DB_VERSION);
        placesDBLanguage = new StringValue(delegate, PLACES_DB_LANGUAGE);
        placesDBInvalid = new BoolValue(delegate, PLACES_DB_INVALID);
        placesDBLastUpdateTime = new LongValue(delegate, PLACES_DB_LAST_UPDATE_TIME);
        // The default is computed once here, so a locale change after this object is built does
        // not change what an unset unit system reads as.
        unitSystem = new UnitSystemValue(delegate, UNIT_SYSTEM, defaultUnitSystem());
        totalPricePerPassenger = new BoolValue(delegate, TOTAL_PRICE_PER_PASSENGER);
        widgetAdded = new BoolValue(delegate, WIDGET_ADDED);
    }

    /**
     * Returns the same StringValue on every call; its get reads the region stored at that moment.
     */
    public StringValue getAppRegion() {
        return appRegion;
    }

    public StringValue getCurrency() {
        return currency;
    }

    /**
     * The version of the places database installed from the assets; 0 before the first install.
     */
    public IntValue getPlacesDBVersion() {
        return placesDBVersion;
    }

    public StringValue getPlacesDBLanguage() {
        return placesDBLanguage;
    }

    /**
     * Set while the places table is being rewritten, so a broken rewrite reinstalls it.
     */
    public BoolValue getPlacesDBInvalid() {
        return placesDBInvalid;
    }

    public LongValue getPlacesDBLastUpdateTime() {
        return placesDBLastUpdateTime;
    }

    /**
     * Kilometres or miles; until chosen, miles in the countries of the device's locale that use
     * them.
     */
    public UnitSystemValue getUnitSystem() {
        return unitSystem;
    }

    public BoolValue getTotalPricePerPassenger() {
        return totalPricePerPassenger;
    }

    public BoolValue getWidgetAdded() {
        return widgetAdded;
    }

    private static UnitSystem defaultUnitSystem() {
        // Only the locale's country is compared, so en_US and es_US both give NON_METRIC, while a
        // locale with no country matches none of the three and gives METRIC.
        return Arrays.asList("US", "LR", "MM").contains(Locale.getDefault().getCountry())
                ? UnitSystem.NON_METRIC
                : UnitSystem.METRIC;
    }
}
