/*
 * Integer constants for the three search form pages: history, simple search and open-jaw search.
 */
package ru.cyvatix.screen.searchform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchFormPageType {
    int HISTORY = 0;
    int SIMPLE_SEARCH = 1;
    int OPEN_JAW_SEARCH = 2;
}
