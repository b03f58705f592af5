/*
 * Gson maps the answer into two nested read-only holders. The top object only wraps
 * search_options_recommendation, which holds the segments and the price.
 */
package ru.cyvatix.api.mobile_intelligence.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cyvatix.core.search.params.Segment;

/**
 * The server's recommendation for the search form: a trip (its segments, the way back second) and
 * its price.
 */
public class SearchRecommendations {

    /**
     * This field stays null when the JSON has no search_options_recommendation key, since Gson
     * leaves missing fields unset.
     */
    @SerializedName("search_options_recommendation")
    private SearchOptionsRecommendation searchOptionsRecommendation;

    public SearchOptionsRecommendation getSearchOptionsRecommendation() {
        return searchOptionsRecommendation;
    }

    public static class SearchOptionsRecommendation {

        @SerializedName("segments")
        private List<Segment> segments;

        /**
         * A boxed Double, so an absent price reads as null rather than 0.
         */
        @SerializedName("price")
        private Double price;

        public List<Segment> getSegments() {
            return segments;
        }

        public Double getPrice() {
            return price;
        }
    }
}
