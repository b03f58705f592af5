package ru.cyvatix.ui.toast;

import android.content.Context;
import android.widget.Toast;

import ru.cyvatix.base.R;

/**
 * The app's common toasts.
 */
public final class Toasts {

    private Toasts() {
    }

    public static void showNoInternet(Context context) {
        Toast.makeText(context, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorLoading(Context context, Throwable throwable) {
        Toast.makeText(context, R.string.toast_error_loading, Toast.LENGTH_SHORT).show();
    }
}
