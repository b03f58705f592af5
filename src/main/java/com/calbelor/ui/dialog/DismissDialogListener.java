/*
 * A click listener that dismisses an AlertDialog held only through a WeakReference, so the
 * listener does not keep the dialog alive.
 */
package com.calbelor.ui.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AlertDialog;

import com.ixdelia.utils.MonkeySafeClickListener;

import java.lang.ref.WeakReference;

/**
 * Dismisses the dialog on click. Don't forget to {@link #setDialog(AlertDialog)} your object.
 */
@Deprecated
public class DismissDialogListener extends MonkeySafeClickListener {

    public WeakReference<AlertDialog> dialog;

    @CallSuper
    @Override
    public void onSafeClick(View v) {
        // Both checks are needed: dialog stays null until setDialog is called, and get returns
        // null once the dialog has been collected. In either case the click does nothing.
        if (dialog != null) {
            Dialog openDialog = dialog.get();
            if (openDialog != null) {
                openDialog.dismiss();
            }
        }
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = new WeakReference<>(dialog);
    }
}
