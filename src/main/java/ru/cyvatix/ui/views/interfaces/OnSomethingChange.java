/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package ru.cyvatix.ui.views.interfaces;

public interface OnSomethingChange {
    void onChange();
}
