/*
 * An immutable snapshot of search params taken from a Builder, which gathers the segments and
 * options. getType classifies the trip from the segments. The built object shares the builder's
 * segment list.
 */
package ru.cyvatix.core.search.params;

import java.util.ArrayList;
import java.util.List;

/**
 * What a flight search asks for. Built once through the Builder.
 */
public class SearchParams {

    /**
     * The values that getType returns.
     */
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_OPEN_JAW = 1;

    private final List<Segment> segments;
    private final Passengers passengers;
    private final String tripClass;
    private final String currency;
    private final String source;

    private SearchParams(Builder builder) {
        segments = builder.segments;
        passengers = builder.passengers;
        tripClass = builder.tripClass;
        currency = builder.currency;
        source = builder.source;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public String getTripClass() {
        return tripClass;
    }

    /**
     * One way, or there and back on the same pair, is a simple search; anything else is open jaw.
     */
    public int getType() {
        // One segment is always simple, and an empty list falls through to open jaw.
        if (segments.size() == 1) {
            return TYPE_SIMPLE;
        }
        if (segments.size() == 2) {
            Segment there = segments.get(0);
            Segment back = segments.get(1);
            // The search is simple only when the return exactly reverses the outward pair: AAA-BBB
            // then BBB-AAA is simple, while AAA-BBB then BBB-CCC is open jaw.
            if (equal(there.getOrigin(), back.getDestination()) && equal(there.getDestination(), back.getOrigin())) {
                return TYPE_SIMPLE;
            }
        }
        // Three or more segments always end up here.
        return TYPE_OPEN_JAW;
    }

    /**
     * A null-safe string comparison, so two null codes count as equal.
     */
    private static boolean equal(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static final class Builder {
        private List<Segment> segments = new ArrayList<>();
        private Passengers passengers;
        private String tripClass;
        private String currency;
        private String source;

        public Builder segments(List<Segment> segments) {
            // Copies the list, so later changes to the caller's list do not reach the builder.
            this.segments = new ArrayList<>(segments);
            return this;
        }

        public Builder addSegment(Segment segment) {
            // Appends to the builder's current list, after any list set by segments.
            segments.add(segment);
            return this;
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public SearchParams build() {
            // The params take the builder's list itself, so calling addSegment after build also
            // changes the built params' segments.
            return new SearchParams(this);
        }
    }
}
