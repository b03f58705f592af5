/*
 * Splits the network operator code into its first three characters, the mobile country code, and
 * the remainder, the mobile network code. Both return null when the operator string is null or
 * empty.
 */
package ru.cyvatix.core.utils;

import android.telephony.TelephonyManager;

public class TelephonyUtils {

    public static String getMcc(TelephonyManager telephonyManager) {
        String networkOperator = telephonyManager.getNetworkOperator();
        return networkOperator != null && !networkOperator.isEmpty() ? networkOperator.substring(0, 3) : null;
    }

    public static String getMnc(TelephonyManager telephonyManager) {
        String networkOperator = telephonyManager.getNetworkOperator();
        return networkOperator != null && !networkOperator.isEmpty() ? networkOperator.substring(3) : null;
    }
}
