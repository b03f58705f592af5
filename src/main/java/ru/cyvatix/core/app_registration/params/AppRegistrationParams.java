/*
 * Collects registration details into one object, and Gson writes the install time under the key
 * installed_at. The constructor fills token, install date, device and OS version at once. host and
 * store stay null until setUpHost and setUpStore are called. getStore returns null, so setUpStore
 * as it stands sets store to null.
 */
package ru.cyvatix.core.app_registration.params;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.core.utils.CoreDefined;

import timber.log.Timber;

public class AppRegistrationParams {

    /**
     * Date and time are joined by a literal plus character rather than a space.
     */
    public static final String AFFILIATE_DATE_FORMAT = "yyyy-MM-dd+HH:mm:ss";

    public final String token;
    public String host;
    public String store;

    @SerializedName("installed_at")
    public String dateOfInstall;

    public String device;
    public String version;


    public AppRegistrationParams(Context context) {
        UserIdentificationPrefs userIdentificationPrefs = new UserIdentificationPrefs(context);
        token = userIdentificationPrefs.getToken();

        // setTimeInMillis takes a primitive long, so a null result here would throw
        // NullPointerException on unboxing.
        Long timeMillis = CoreCyvatixUtils.getAppInstallDate(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        SimpleDateFormat formatter = new SimpleDateFormat(AFFILIATE_DATE_FORMAT);
        // Formatting in UTC keeps the string the same whatever the device's time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        setDateOfInstall(formatter.format(calendar.getTime()));

        String device = null;
        // If either build field is null the device is plain "android". Otherwise manufacturer and
        // model are joined by an underscore and URL-encoded, so spaces become plus signs: M and X
        // 1 give M_X+1.
        if (Build.MANUFACTURER != null && Build.MODEL != null) {
            try {
                device = URLEncoder.encode(Build.MANUFACTURER + "_" + Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Timber.tag("OLOLO").e(e.toString());
            }

            // device is still null only if UTF-8 encoding failed. In that case "android" is
            // encoded instead, and if that also fails setDevice receives null.
            if (device == null) {
                try {
                    device = URLEncoder.encode("android", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Timber.tag("OLOLO").e(e.toString());
                }
                setDevice(device);
            } else {
                setDevice(device);
            }
        } else {
            device = "android";
            setDevice(device);
        }

        setOsVersion(Build.VERSION.RELEASE);
    }

    public void setDateOfInstall(String dateOfInstall) {
        this.dateOfInstall = dateOfInstall;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsVersion(String version) {
        this.version = version;
    }

    /**
     * The constructor does not set host, so this must be called separately before host is used.
     */
    public void setUpHost(Context context) {
        host = CoreDefined.INSTANCE.getHost(context);
    }

    public void setUpStore() {
        store = getStore();
    }

    public String getStore() {
        return null;
    }
}
