/*
 * Callback that receives a selected range's lower and upper bounds.
 */
package ru.cyvatix.ui.views.listener;

public interface OnRangeSeekBarChangeListener {
    void onChange(int min, int max);
}
