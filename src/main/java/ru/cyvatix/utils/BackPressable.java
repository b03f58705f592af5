package ru.cyvatix.utils;

/**
 * A screen that may handle the back press itself before its activity does.
 */
public interface BackPressable {

    /**
     * True when the screen handled the back press.
     */
    boolean onBackPressed();
}
