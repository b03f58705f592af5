/*
 * Static helpers for building HTTP request data. They fill the Accept header template with the app
 * version, device name and API level, Base64-encode URLs, find a non-loopback IP address and turn
 * a parameter map into a query string. The marker lookup is passed to UserIdentificationPrefs,
 * which is built on the application context.
 */
package ru.cyvatix.utils.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.utils.Log;

public class HttpUtils {

    public static final String INFO_HEADER_KEY = "Accept";

    /**
     * Each placeholder in braces is replaced once by getInfoHeaderValue; the commas and semicolons
     * in the template separate the fields.
     */
    public static final String INFO_HEADER_VALUE = "application/vnd.cyvatix.ru.mobile;v={VERSION};os=android;d={DEVICE};app=cyvatix;os-api-level={API};";

    public static String getMarkerWithSource(Context context, String source) {
        UserIdentificationPrefs prefs = new UserIdentificationPrefs(context.getApplicationContext());
        return prefs.getMarkerWithSource(source);
    }

    public static String getUrlSafe(String url) {
        // URL-safe alphabet with no padding or line breaks, so the result can sit in a path or
        // query. String.getBytes uses the platform default charset.
        return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String getInfoHeaderValue(Context context) {
        String appVersion = "";
        try {
            // If the package lookup fails, the version placeholder is filled with an empty string
            // instead.
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("OLOLO", ex.toString());
        }

        // The device name has commas and semicolons replaced with spaces so it cannot break the
        // header's separators. It is then cut to 128 characters.
        String deviceStr = Build.BRAND + ' ' + Build.MODEL;
        deviceStr = deviceStr.replace(",", " ");
        deviceStr = deviceStr.replace(";", " ");
        if (deviceStr.length() > 128) {
            deviceStr = deviceStr.substring(0, 128);
        }

        // The version is substituted first, so a device name that happens to contain "{API}" text
        // would not be replaced, because the device is filled in last.
        String result = INFO_HEADER_VALUE.replace("{VERSION}", appVersion);
        result = result.replace("{API}", String.valueOf(Build.VERSION.SDK_INT));
        result = result.replace("{DEVICE}", deviceStr);

        return result;
    }

	/**
	 * Get IP address from first non-localhost interface
	 * @param useIPv4  true=return ipv4, false=return ipv6
	 * @return  address or empty string
	 */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
	            List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A textual address containing a colon is treated as IPv6, and any other
                        // as IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For example, "fe80::1%wlan0" becomes "FE80::1"; IPv6 results are
                                // upper-cased whether or not they had a zone suffix.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone index suffix
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Reached when no interface has a non-loopback address of the requested family, or when
        // enumeration throws. This includes the case where getNetworkInterfaces returns null,
        // which makes Collections.list throw.
        return "";
    }

    /**
     * Returns "" for a null or empty map, and otherwise a string starting with "?". Keys are
     * appended as they are; only values are URL-encoded as UTF-8. For example, {q="a b"} gives
     * "?q=a+b". The parameter order follows the map's iteration order.
     */
    public static String convertParamsToUrl(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return "";
        }
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("?");
        int i = 0;
        for (String name : params.keySet()) {
            String value = params.get(name);
            // A null value writes nothing for its key, but the "&" below is still added based on
            // position, so that entry leaves only the separator.
            if (value != null) {
                try {
                    paramBuilder.append(name).append("=").append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    paramBuilder.append(name).append("=");
                }
            }
            // The counter i tracks position in the key set so that no "&" follows the last entry.
            if (i != params.size() - 1) {
                paramBuilder.append("&");
            }
            i++;
        }
        return paramBuilder.toString();
    }
}
