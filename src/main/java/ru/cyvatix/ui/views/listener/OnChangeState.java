/*
 * Callback that receives a changed value as an untyped Object.
 */
package ru.cyvatix.ui.views.listener;

public interface OnChangeState {
    void onChange(Object object);
}
