package ru.cyvatix.screen.searchform.rootsearchform;

/**
 * Callbacks from a search form view: the search request and the date fields.
 */
public interface BaseSearchViewListener {
    void onSearchButtonClicked();

    void onDirectDateClicked();

    void onReturnDateClicked();

    void onRemoveReturnClicked();
}
