/*
 * Static, stateless helpers for HTTP use. They build a URL query string from a map, find the
 * device's first non-loopback IP address, fill the Accept header template with app and device
 * details, and encode a string as URL-safe Base64.
 */
package ru.cyvatix.core.http;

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

import ru.cyvatix.core.utils.CoreCyvatixUtils;

public class HttpUtils {

    public final static String INFO_HEADER_KEY = "Accept";
    /**
     * getInfoHeaderValue replaces each braced placeholder with a runtime value.
     */
    public static final String INFO_HEADER_VALUE = "application/vnd.cyvatix.ru.mobile;v={VERSION};os=android;d={DEVICE};app={APP};os-api-level={API};";

    public static String convertParamsToUrl(Map<String, String> params) {
        // A null or empty map gives an empty string, and otherwise the result starts with a
        // question mark.
        if (params == null || params.size() == 0) {
            return "";
        } else {
            StringBuilder paramsStringBuilder = new StringBuilder();
            paramsStringBuilder.append("?");
            int i = 0;
            for (String key : params.keySet()) {
                String value = params.get(key);
                // A null value writes no pair but still advances i, so with a=1 then b=null the
                // result is ?a=1&.
                if (value != null) {
                    try {
                        paramsStringBuilder.append(key);
                        paramsStringBuilder.append("=");
                        // Only the value is URL-encoded and keys are appended as given: x="a b"
                        // gives x=a+b.
                        paramsStringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        paramsStringBuilder.append(key);
                        paramsStringBuilder.append("=");
                    }
                }

                // An ampersand follows every entry except the last in the map's iteration order.
                if (i != params.size() - 1) {
                    paramsStringBuilder.append("&");
                }
                i++;
            }
            return paramsStringBuilder.toString();
        }
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Only IPv6 text forms contain a colon, so its absence marks IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // An IPv6 zone suffix is cut off before upper-casing:
                                // fe80::1%wlan0 gives FE80::1.
                                int delim = sAddr.indexOf('%');
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address matches or any exception was swallowed above.
        return "";
    }

    public static String getInfoHeaderValue(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // versionName stays empty if the package manager or the package info is missing.
                if (pm.getPackageInfo(context.getPackageName(), 0) != null) {
                    versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = CoreCyvatixUtils.getApplicationName();
        // Commas and semicolons become spaces so the model cannot break the header's
        // semicolon-separated fields, and the result is then cut to 128 characters.
        String model = (Build.BRAND + " " + Build.MODEL).replace(",", " ").replace(";", " ");
        if (model.length() > 128)
            model = model.substring(0, 128);

        return INFO_HEADER_VALUE.replace("{VERSION}", versionName)
                .replace("{API}", String.valueOf(Build.VERSION.SDK_INT))
                .replace("{APP}", appName)
                .replace("{DEVICE}", model);
    }

    public static String getUrlSafe(String value) {
        // getBytes uses the platform default charset. The output uses - and _ instead of + and /,
        // with no = padding and no line breaks.
        return Base64.encodeToString(value.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
