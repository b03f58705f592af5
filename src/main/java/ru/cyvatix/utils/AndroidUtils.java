/*
 * Stateless static helpers that read a Context: the device kind through DeviceInfoUtils,
 * orientation and display metrics from the resources, the keyboard and location through system
 * services, and online and installed-app checks through CoreCyvatixUtils. Each call reads the
 * current state, so results follow rotation and permission changes.
 */
package ru.cyvatix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ru.cyvatix.core.ads.api.entity.Coordinates;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.core.utils.DeviceInfoUtils;

public final class AndroidUtils {

    private AndroidUtils() {
    }

    /**
     * The activity that the context is or wraps; null when it wraps none.
     */
    @Nullable
    public static Activity activityFrom(Context context) {
        // Unwraps one ContextWrapper at a time, so a ContextThemeWrapper around an activity gives
        // the activity; the application context ends at a base context that is no activity and
        // gives null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int convertDPtoPixels(Context context, float dp) {
        // Example: 16 dp at density 2.625 is 42.0, so 42; 10 dp at density 1.5 is 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isPhone(Context context) {
        return !DeviceInfoUtils.INSTANCE.isTablet(context);
    }

    public static boolean isTablet(Context context) {
        return DeviceInfoUtils.INSTANCE.isTablet(context);
    }

    public static boolean isPortrait(Context context) {
        // Square or undefined orientation counts as neither portrait here nor landscape in
        // isLandscapeTablet.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The display's width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        // Follows the current orientation, so it changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (focused != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static boolean isLandscapeTablet(Context context) {
        return !isPhone(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The last location any provider knows, without waiting for a fix; null when there is none or
     * the location permission is not granted.
     */
    @Nullable
    @SuppressLint("MissingPermission")
    public static Coordinates getFastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        // Only enabled providers, in the manager's order; the first known fix wins, not the
        // newest.
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return new Coordinates(location.getLatitude(), location.getLongitude());
                }
            } catch (SecurityException ignored) {
                // One denied provider ends the search without asking the others.
                return null;
            }
        }
        return null;
    }

    public static boolean isOnline(Context context) {
        return CoreCyvatixUtils.isOnline(context);
    }

    public static boolean checkPlayServices(Context context) {
        // Any other result, including a Play services update being needed, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isApplicationInstalled(PackageManager packageManager, String packageName) {
        return CoreCyvatixUtils.isApplicationInstalled(packageManager, packageName);
    }
}
