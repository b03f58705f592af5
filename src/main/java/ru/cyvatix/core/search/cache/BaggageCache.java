/*
 * Interns baggage info objects so that equal values share one instance. Each of the three types
 * has its own public map, and each getter returns the instance first stored for an equal argument,
 * storing the argument itself when none exists yet.
 */
package ru.cyvatix.core.search.cache;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.cyvatix.core.search.object.BaggageInfo;
import ru.cyvatix.core.search.object.ProposalBaggageInfo;
import ru.cyvatix.core.search.object.ProposalSegmentBaggageInfo;

public class BaggageCache extends BaseCache {

	/**
	 * Key and value are the same object; lookups depend on each type's equals and hashCode.
	 */
	public Map<BaggageInfo, BaggageInfo> cachedBaggageInfo = new HashMap<>();
	public Map<ProposalSegmentBaggageInfo, ProposalSegmentBaggageInfo> cachedProposalSegmentBaggageInfo = new HashMap<>();
	public Map<ProposalBaggageInfo, ProposalBaggageInfo> cachedProposalBaggageInfo = new HashMap<>();

	@NonNull
	public BaggageInfo getCachedBaggageInfo(BaggageInfo baggageInfo) {
		return getCachedOrNewObject(baggageInfo, cachedBaggageInfo);
	}

	public ProposalBaggageInfo getCachedProposalBaggageInfo(ProposalBaggageInfo proposalBaggageInfo) {
		return getCachedOrNewObject(proposalBaggageInfo, cachedProposalBaggageInfo);
	}

	public ProposalSegmentBaggageInfo getCachedProposalSegmentBaggageInfo(ProposalSegmentBaggageInfo proposalSegmentBaggageInfo) {
		return getCachedOrNewObject(proposalSegmentBaggageInfo, cachedProposalSegmentBaggageInfo);
	}
}
