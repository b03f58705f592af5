/*
 * Callback that reports a new checked state as a boolean.
 */
package ru.cyvatix.ui.views.listener;

public interface OnOvernightStateChange {
    void onChange(boolean isChecked);
}
