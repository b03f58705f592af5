/*
 * Every method shows one short toast with a fixed string resource; the nested classes only group
 * them by feature, and private constructors keep all three classes from being instantiated.
 */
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

    /**
     * Toast.makeText needs a thread with a Looper, so these are called from the main thread as a
     * rule.
     */
    public static void showNoInternet(Context context) {
        Toast.makeText(context, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorLoading(Context context, Throwable throwable) {
        Toast.makeText(context, R.string.toast_error_loading, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toasts of price subscriptions.
     */
    public static final class Subscriptions {

        private Subscriptions() {
        }

        public static void showError(Context context, Throwable throwable) {
            Toast.makeText(context, R.string.toast_subscriptions_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toasts of an opened ticket.
     */
    public static final class Ticket {

        private Ticket() {
        }

        public static void showTicketOutdated(Context context) {
            Toast.makeText(context, R.string.toast_ticket_outdated, Toast.LENGTH_SHORT).show();
        }
    }
}
