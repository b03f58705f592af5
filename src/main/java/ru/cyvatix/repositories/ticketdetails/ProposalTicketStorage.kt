/*
 * A singleton, so the sign set on one screen and the terms picked on another are seen by every
 * holder until they are overwritten. getProposal searches the current search's proposals on each
 * call and does not keep the object.
 */
package ru.cyvatix.repositories.ticketdetails

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository

/**
 * The ticket the user opened from the results, by its sign, and the agency terms chosen on it for
 * the purchase.
 */
@Singleton
class ProposalTicketStorage @Inject constructor(
    private val searchDataRepository: SearchDataRepository
) {

    /**
     * Null until setProposalId runs.
     */
    private var proposalId: String? = null

    var gateKey: String? = null
        private set

    var termsKey: String? = null
        private set

    fun setProposalId(proposalId: String) {
        this.proposalId = proposalId
    }

    /**
     * The opened ticket among the current search's proposals; throws if it is no longer there.
     */
    fun getProposal(): Proposal = searchDataRepository.proposals.first { it.sign == proposalId }

    /**
     * Both keys are set together and stay until the next call.
     */
    fun selectTerms(gateKey: String, termsKey: String) {
        this.gateKey = gateKey
        this.termsKey = termsKey
    }
}
