/*
 * Carries no data; its toString is the fixed text the Flurry sender logs.
 */
package ru.cyvatix.analytics.flurry.widget;

/**
 * The best-prices widget was added to the home screen.
 */
public class AddWidgetFlurryEvent {

    @Override
    public String toString() {
        return "AddWidgetFlurryEvent";
    }
}
