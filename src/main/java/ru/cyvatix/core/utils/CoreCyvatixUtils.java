/*
 * Static helpers for an Android client: they build the ClientInfo builder that describes app,
 * device, network and locale, read package metadata, cache the install time, convert gate prices
 * into RUB, and check for installed apps and connectivity. Install-time caching uses the
 * preferences file from getPreferences, which is named after the package. The application name is
 * kept in the static appName field, and initApplicationName must run before getApplicationName
 * returns anything but null.
 */
package ru.cyvatix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.http.exception.ApiException;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.LocaleUtil;
import ru.cyvatix.core.search.object.GateData;

import timber.log.Timber;

public class CoreCyvatixUtils {

    public static final String SDK_APP_NAME = "sdk";
    /**
     * Set only by initApplicationName; it is null until that runs and is overwritten on each call.
     */
    public static String appName;

    /**
     * Returns the builder without building it, so callers may still set more fields. It fills in
     * app id, version, user marker, OS, MCC/MNC from the current operator, resolution, package
     * name, host, server locale and a phone or tablet platform flag.
     */
    public static ClientInfo.Builder createClientInfoBuilder(Context context) {
        ClientInfo.Builder clientInfoBuilder = new ClientInfo.Builder();

        // Checked in this order, so a build matching both flags reports "cyvatix"; anything else
        // falls back to the SDK name.
        if (CoreDefined.INSTANCE.isCyvatix(context)) {
            clientInfoBuilder.app("cyvatix");
        } else if (CoreDefined.INSTANCE.isIxdeLia(context)) {
            clientInfoBuilder.app("ixdelia");
        } else {
            clientInfoBuilder.app(SDK_APP_NAME);
        }

        // MCC and MNC come back null when the operator string is null or empty (see
        // TelephonyUtils), and getAppVersionName throws a RuntimeException if the package lookup
        // fails.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        clientInfoBuilder.appVersion(getAppVersionName(context))
                .marker(new UserIdentificationPrefs(context).getMarker())
                .osVersion(Build.VERSION.RELEASE)
                .os("android")
                .mobileCountryCode(TelephonyUtils.getMcc(telephonyManager))
                .mobileNetworkCode(TelephonyUtils.getMnc(telephonyManager))
                .resolution(DeviceInfoUtils.INSTANCE.getResolution(context))
                .packageName(getAppPackageName(context))
                .host(CoreDefined.INSTANCE.getHost(context))
                .locale(LocaleUtil.INSTANCE.getServerSupportedLocale());

        if (DeviceInfoUtils.INSTANCE.isTablet(context)) {
            clientInfoBuilder.platform("tablet");
        } else {
            clientInfoBuilder.platform("phone");
        }

        return clientInfoBuilder;
    }

    /**
     * Returns the install time in epoch milliseconds, cached under INSTALLATION_DATE in
     * getPreferences. A stored 0 counts as missing, so the lookup runs again. A null context gives
     * 0 without touching preferences.
     */
    public static Long getAppInstallDate(Context context) {
        if (context == null) return 0L;
        long date = getPreferences(context).getLong("INSTALLATION_DATE", 0);
        if (date == 0) {
            try {
                // Uses the APK file's last-modified time as the install time. File.lastModified
                // gives 0 if the file is missing or unreadable, and that 0 is stored, so the next
                // call retries.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                String appFile = appInfo.sourceDir;
                date = new File(appFile).lastModified();
                Timber.tag("as_debug").d("getting install date: %s", date);
            } catch (Exception e) {
                Timber.tag("as_debug").d("cannot get install date, get current: %s", date);
                // Any exception falls back to the current time, so this path never stores 0.
                date = System.currentTimeMillis();
            }
            // commit writes synchronously, so the value is persisted before the method returns.
            getPreferences(context).edit().putLong("INSTALLATION_DATE", date).commit();
        } else {
            Timber.tag("as_debug").d("get install date from prefs: %s", date);
        }

        return date;
    }

    /**
     * Looks up the PackageInfo of the context's own package. NameNotFoundException is rethrown
     * unchecked, so callers handle no checked exception.
     */
    public static String getAppPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            );

            return packageInfo.packageName;
        } catch (NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Same lookup as getAppPackageName but returns versionName, which Android leaves null when the
     * manifest sets none.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            );

            return packageInfo.versionName;
        } catch (NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getApplicationName() {
        return appName;
    }

    /**
     * For each gate id in pricesMap, finds that gate's currency by a linear search of gates and
     * converts its price. RUB, in any case, passes through unchanged. Other currencies are
     * multiplied by their entry in currencyRates and rounded to a whole number: a price of 10.0 at
     * a rate of 75.46 gives round(754.6) = 755.0. An empty pricesMap yields an empty map.
     */
    public static Map<String, Double> getGatesPricesInDefaultCurrency(List<GateData> gates,
                                                                      Map<String, Double> currencyRates, Map<String, Double> pricesMap) throws ApiException {
        Map<String, Double> result = new HashMap<>();
        for (String gateId : pricesMap.keySet()) {
            String currency = null;
            for (GateData gate : gates) {
                if (gate.getId().equals(gateId)) {
                    currency = gate.getCurrencyCode();
                    break;
                }
            }
            // Reached when no gate has this id, or when the matching gate reports a null currency
            // code.
            if (currency == null) {
                throw new ApiException();
            }
            Double price = currency.equalsIgnoreCase("RUB") ? pricesMap.get(gateId) :
                    Double.valueOf(Math.round(pricesMap.get(gateId) * currencyRates.get(currency)));
            result.put(gateId, price);
        }
        return result;
    }

    public static SharedPreferences getPreferences(final Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores and returns the name: the SDK name for SDK builds, otherwise the string behind the
     * manifest's label resource.
     */
    public static String initApplicationName(Context context) {
        if (CoreDefined.INSTANCE.isSDK(context)) {
            appName = SDK_APP_NAME;
        } else {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }

    /**
     * NameNotFoundException is the not-installed signal, so it is swallowed and false is returned.
     */
    public static boolean isApplicationInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * A network that is still connecting counts as online. No active network gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
