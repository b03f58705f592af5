/*
 * Each constant stores its suffix through the constructor, and the getter hands it back unchanged;
 * SEARCH_FORM is the only source declared.
 */
package ru.cyvatix.constants;

/**
 * Where a search was started from; its params source is the suffix the search params carry.
 */
public enum SearchSource {
    SEARCH_FORM(".search");

    private final String searchParamsSource;

    SearchSource(String searchParamsSource) {
        this.searchParamsSource = searchParamsSource;
    }

    public String getSearchParamsSource() {
        return searchParamsSource;
    }
}
