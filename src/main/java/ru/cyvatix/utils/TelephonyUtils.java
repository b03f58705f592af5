/*
 * Reads connection facts from system services, turning each missing service or value into an empty
 * string instead of null.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class TelephonyUtils {

    private TelephonyUtils() {
    }

    /**
     * The active network's type name, e.g. "WIFI" or "MOBILE"; empty when offline or unnamed.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; without it the call
        // throws SecurityException.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        String name = networkInfo == null ? null : networkInfo.getTypeName();
        return name == null ? "" : name;
    }

    /**
     * The name of the mobile operator; empty without one.
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperatorName needs no permission; it reports the registered network, which
        // when roaming may differ from the SIM's own operator.
        String name = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
