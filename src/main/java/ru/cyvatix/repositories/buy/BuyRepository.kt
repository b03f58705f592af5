/*
 * Fetches the booking info for one offer of a search from the buy service and turns its URL into
 * the final one with SecureUrlGenerator, adding the search params, the proposal and the search
 * completion time.
 */
package ru.cyvatix.repositories.buy

import io.reactivex.Single
import ru.cyvatix.api.buy.BuyApi
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.url_generator.SecureUrlGenerator

/**
 * The agency's URL for the chosen terms of a ticket, with the search and the ticket filled in.
 */
class BuyRepository(private val buyService: BuyApi.Service) {

    /**
     * urlId picks the offer within search searchId; a service error passes through the Single
     * unchanged.
     */
    fun loadBuyUrl(
        searchId: String,
        urlId: Int,
        searchParams: SearchParams,
        proposal: Proposal,
        searchCompletionTimestamp: Long
    ): Single<String> = buyService.getBuyInfo(searchId, urlId)
        .map { SecureUrlGenerator.from(it.url, searchParams, proposal, searchCompletionTimestamp).url() }
}
