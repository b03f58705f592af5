/*
 * View state of the open-jaw form, built from mutable builders. build() turns each leg builder
 * into an OpenJawViewSegment, so the model holds copies taken at that moment. Later edits to the
 * builders change only the next model.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;

/**
 * What the open-jaw form shows: its legs, passengers and trip class.
 */
public class OpenJawSearchFormViewModel {

    public final List<OpenJawViewSegment> segments;
    public final Passengers passengers;
    public final String tripClass;

    /**
     * Building each leg here is what freezes the legs. The passengers object and the strings are
     * shared references, not copies.
     */
    private OpenJawSearchFormViewModel(Builder builder) {
        segments = new ArrayList<>();
        for (OpenJawViewSegment.Builder segment : builder.segments) {
            segments.add(segment.build());
        }
        passengers = builder.passengers;
        tripClass = builder.tripClass;
    }

    /**
     * Mutable, like its segment builders: edits change them, each build takes a snapshot.
     */
    public static final class Builder {
        private List<OpenJawViewSegment.Builder> segments = new ArrayList<>();
        private Passengers passengers;
        private String tripClass;

        public Builder segments(List<OpenJawViewSegment.Builder> segments) {
            // The caller's list is kept as is, not copied, so its later changes show up in this
            // builder.
            this.segments = segments;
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

        /**
         * The live list: adding or removing a leg here changes the next build.
         */
        public List<OpenJawViewSegment.Builder> getSegments() {
            return segments;
        }

        public OpenJawSearchFormViewModel build() {
            return new OpenJawSearchFormViewModel(this);
        }
    }
}
