/*
 * Pairs one segment's baggage summary with the baggage details of each of its flights and compares
 * them by value.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProposalSegmentBaggageInfo {

    @Expose
    public final BaggageInfo baggageInfo;

    @Expose
    public final List<BaggageInfo> flightsBaggageInfo;

    /**
     * Keeps the given list itself, so changes made to it afterwards show up in equals and
     * hashCode.
     */
    public ProposalSegmentBaggageInfo(BaggageInfo baggageInfo, List<BaggageInfo> flightsBaggageInfo) {
        this.baggageInfo = baggageInfo;
        this.flightsBaggageInfo = flightsBaggageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ProposalSegmentBaggageInfo that = (ProposalSegmentBaggageInfo) o;

        if (baggageInfo != null ? !baggageInfo.equals(that.baggageInfo) : that.baggageInfo != null)
            return false;
        return flightsBaggageInfo != null ? flightsBaggageInfo.equals(that.flightsBaggageInfo) : that.flightsBaggageInfo == null;
    }

    public BaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public List<BaggageInfo> getFlightsBaggageInfo() {
        return flightsBaggageInfo;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based mix as equals checks its fields: a null summary and a null list
        // give 0, and equal objects get equal hashes.
        int result = baggageInfo != null ? baggageInfo.hashCode() : 0;
        result = 31 * result + (flightsBaggageInfo != null ? flightsBaggageInfo.hashCode() : 0);
        return result;
    }
}
