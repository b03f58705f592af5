package ru.cyvatix.screen.searchform.rootsearchform;

/**
 * Callback for a search request coming from a search form view.
 */
public interface BaseSearchViewListener {
    void onSearchButtonClicked();
}
