/*
 * Holds one row's name and its optional code; a null code marks a header, and the two country
 * delegates split the rows on that test.
 */
package ru.cyvatix.screen.airportselector.country_selector.model;

import androidx.annotation.Nullable;

/**
 * A row of the country selector: a country's header, which has no code, or one of its cities.
 */
public class CountryItem {

    public final String name;
    @Nullable
    public final String iata;

    public CountryItem(String name, @Nullable String iata) {
        this.name = name;
        this.iata = iata;
    }

    public boolean isHeader() {
        return iata == null;
    }
}
