/*
 * Gson fills the single search id field from the "search_id" key, and the getter returns it
 * unchanged.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a search start: the id under which the results are polled.
 */
public class SearchIdData {

    @Expose
    @SerializedName("search_id")
    public String searchId;

    public String getSearchId() {
        return searchId;
    }
}
