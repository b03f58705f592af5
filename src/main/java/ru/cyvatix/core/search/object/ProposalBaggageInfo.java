/*
 * Pairs a baggage summary with a list of per-segment baggage details and compares them by value,
 * so two instances with equal parts are equal and hash alike.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProposalBaggageInfo {

    @Expose
    public final BaggageInfo baggageInfo;

    @Expose
    public final List<ProposalSegmentBaggageInfo> proposalSegmentBaggageInfoList;

    /**
     * Stores the list as given without copying it, so later changes to that list change this
     * object's equality and hash.
     */
    public ProposalBaggageInfo(BaggageInfo baggageInfo, List<ProposalSegmentBaggageInfo> proposalSegmentBaggageInfoList) {
        this.baggageInfo = baggageInfo;
        this.proposalSegmentBaggageInfoList = proposalSegmentBaggageInfoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ProposalBaggageInfo that = (ProposalBaggageInfo) o;

        if (baggageInfo != null ? !baggageInfo.equals(that.baggageInfo) : that.baggageInfo != null)
            return false;
        return proposalSegmentBaggageInfoList != null ?
                proposalSegmentBaggageInfoList.equals(that.proposalSegmentBaggageInfoList) : that.proposalSegmentBaggageInfoList == null;
    }

    public BaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public List<ProposalSegmentBaggageInfo> getProposalSegmentBaggageInfoList() {
        return proposalSegmentBaggageInfoList;
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, and mixing with 31 makes the order of the two parts matter, in
        // line with the field-by-field test in equals.
        int result = baggageInfo != null ? baggageInfo.hashCode() : 0;
        result = 31 * result + (proposalSegmentBaggageInfoList != null ? proposalSegmentBaggageInfoList.hashCode() : 0);
        return result;
    }
}
