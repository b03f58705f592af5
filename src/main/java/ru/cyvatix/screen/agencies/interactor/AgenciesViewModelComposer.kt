package ru.cyvatix.screen.agencies.interactor

import android.content.res.Resources
import com.ixdelia.utils.BuildInfo
import java.io.IOException
import java.util.LinkedHashMap
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.repositories.autofill.AutofillRepository
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.Badge
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel
import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class AgenciesViewModelComposer @Inject constructor(
    @JvmField val deviceDataProvider: DeviceDataProvider,
    @JvmField val autofillRepository: AutofillRepository,
    @JvmField val remoteConfigRepository: AsRemoteConfigRepository,
    @JvmField val appBuildInfo: AppBuildInfo,
) {

    fun filterByBaggage(allModels: List<AgencyListItem.GateViewModel>): List<AgencyListItem.GateViewModel> {
        val result = allModels
            // Keep only the terms which definitely include baggage
            .map { gate ->
                val filteredTerms: List<AgencyListItem.TermsViewModel> = gate.termsViewModels.filter { terms ->
                    terms.definitelyHasBaggage
                }
                // Gates are rebuilt rather than kept, so the placeholder flag is recomputed for
                // the remaining terms; after the filter it can change from true to false.
                AgencyListItem.GateViewModel(
                    gateName = gate.gateName,
                    listIndex = gate.listIndex,
                    badges = gate.badges,
                    showPlaceHolderForDimensionIcons = showEmptyDimensionsPlaceholders(filteredTerms),
                    termsViewModels = filteredTerms,
                )
            }
            // Drop the gates that have no terms left
            .filter { gate ->
                gate.termsViewModels.isNotEmpty()
            }

        return result
    }

    fun createGateViewModel(
        gateData: GateData?,
        index: Int,
        termsViewModels: List<AgencyListItem.TermsViewModel>,
    ): AgencyListItem.GateViewModel {
        // A missing gate label becomes an empty name rather than null.
        val gateName = gateData?.label.orEmpty()
        val badges = getBadges(gateData)

        return AgencyListItem.GateViewModel(
            gateName = gateName,
            listIndex = index,
            badges = badges,
            showPlaceHolderForDimensionIcons = showEmptyDimensionsPlaceholders(termsViewModels),
            termsViewModels = termsViewModels,
        )
    }

    @Throws(IOException::class)
    fun createTermsViewModels(
        termsMap: LinkedHashMap<String, Terms>,
        gateKey: String,
        proposal: Proposal,
        complexSearch: Boolean,
        passengersCount: Int,
    ): List<AgencyListItem.TermsViewModel> {
        val segments = proposal.segments
        // The ticket type is decided once from all terms of the gate, so every terms row of one
        // gate uses the same layout, even if a single terms alone would qualify for a simpler one.
        val baggageTicketType = getBaggageTicketType(termsMap, segments, complexSearch)

        return termsMap.entries.map { (termsId, terms) ->
            val baggageList = composeBaggageDescriptionList(
                baggageInfo = terms.baggageInfo,
                segments = proposal.segments,
                baggageTicketType = baggageTicketType
            )
            AgencyListItem.TermsViewModel(
                gateId = gateKey,
                gateParameters = termsId,
                gatePrice = terms.unifiedPrice,
                passengersCount = passengersCount,
                definitelyHasBaggage = hasBaggage(baggageList),
                baggageList = baggageList,
                availableSeatsCount = proposal.availableSeatsMap[gateKey]
            )
        }
    }

    fun getBaggageTicketType(
        termsMap: LinkedHashMap<String, Terms>,
        segments: List<ProposalSegment>,
        complexSearch: Boolean
    ) = when {
        complexSearch -> BaggageTicketType.COMPLEX
        segments.size == 1 -> BaggageTicketType.ONE_WAY
        // Checked only after the one-segment case, so RETURN_THE_SAME means two or more segments
        // where every terms has exactly one distinct baggage entry; a terms with an empty list
        // makes this false and falls through to RETURN_DIFFERENT.
        termsHaveSameElements(termsMap) -> BaggageTicketType.RETURN_THE_SAME
        else -> BaggageTicketType.RETURN_DIFFERENT
    }

    /**
     * all() is true on an empty list, so terms with no baggage items count as definitely having
     * baggage.
     */
    fun hasBaggage(baggageModels: List<BaggageItemViewModel>): Boolean {
        return baggageModels.all { model ->
            model.baggageDescription.baggageInfo != null && model.baggageDescription.baggageType == BaggageInfo.Type.BAGGAGE_INCLUDED
        }
    }

    @Throws(IOException::class)
    fun composeBaggageDescriptionList(
        baggageInfo: ProposalBaggageInfo,
        segments: List<ProposalSegment>,
        baggageTicketType: BaggageTicketType,
    ): List<BaggageItemViewModel> {
        val proposalSegmentBaggageInfoList = baggageInfo.proposalSegmentBaggageInfoList
        val baggageDescriptionList = proposalSegmentBaggageInfoList
            .map { BaggageInfoComposer.composeBaggageDescription(it.baggageInfo, false) }

        return when (baggageTicketType) {
            // first() throws on an empty per-segment list, so every terms passed here must carry
            // at least one baggage entry.
            BaggageTicketType.ONE_WAY -> listOf(
                BaggageItemViewModel(
                    baggageDescriptionList.first(),
                    null
                )
            )

            BaggageTicketType.RETURN_THE_SAME -> listOf(
                BaggageItemViewModel(
                    baggageDescriptionList.first(),
                    twoWayTitle
                )
            )

            // Only the first and last per-segment entries are shown, as outbound and inbound; any
            // middle entries are dropped.
            BaggageTicketType.RETURN_DIFFERENT -> listOf(
                BaggageItemViewModel(
                    baggageDescriptionList.first(),
                    outboundTitle
                ),
                BaggageItemViewModel(baggageDescriptionList.last(), inboundTitle)
            )

            // COMPLEX pairs each baggage entry with the segment at the same index, so the baggage
            // list must not be longer than the segment list, or the lookup throws; each segment
            // needs at least one flight for first() and last().
            BaggageTicketType.COMPLEX -> baggageDescriptionList.mapIndexed { index, baggageDescription ->
                val flights = segments[index].flights
                val title = "${flights.first().departure} – ${flights.last().arrival}"
                BaggageItemViewModel(baggageDescription, title)
            }
        }
    }

    fun getBadges(gateData: GateData?): List<Badge> {
        // Badge order in the list follows the order of the checks: airline, then booking or
        // mobile, then autofill.
        val badges = gateData?.run {
            mutableListOf<Badge>().apply {
                if (gateData.isAirline) add(Badge.AIRLINE)
                when {
                    // Instant booking takes precedence over the mobile version badge; at most one
                    // of the two is added. A missing remote config entry counts as disabled.
                    remoteConfigRepository.assistedEnabilityMap()[gateData.assistedString] == true
                            && appBuildInfo.appType != BuildInfo.AppType.SDK -> add(Badge.INSTANT_BOOKING)
                    gateData.hasMobileVersion() == true -> add(Badge.MOBILE_VERSION)
                }

                val hasAutofill = autofillRepository.hasGate(gateData.id)
                // Autofill and instant booking badges are never shown in the SDK build type.
                if (hasAutofill && appBuildInfo.appType != BuildInfo.AppType.SDK) add(Badge.AUTOFILL)
            }
        }
        // A null gate yields no badges, not a failure.
        return badges ?: emptyList()
    }

    /**
     * True if any of the terms has baggage or handbags with known dimensions
     */
    fun showEmptyDimensionsPlaceholders(termsModels: List<AgencyListItem.TermsViewModel>): Boolean = termsModels.isNotEmpty() &&
        termsModels.any { terms ->
            terms.baggageList.any { baggage: BaggageItemViewModel ->
                baggage.baggageDescription.baggageDimensions != null ||
                    baggage.baggageDescription.handbagsDimensions != null
            }
        }

    /**
     * True on an empty map, since all() holds vacuously; distinct() relies on the entries'
     * equals(), so equal-valued entries collapse to one.
     */
    fun termsHaveSameElements(termsMap: LinkedHashMap<String, Terms>): Boolean {
        return termsMap.values.all { terms ->
            terms.baggageInfo.proposalSegmentBaggageInfoList.distinct().size == 1
        }
    }

    val outboundTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_outbound)

    val inboundTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_inbound)

    val twoWayTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_out_and_inbound)

    val resources: Resources
        get() = deviceDataProvider.resources

    enum class BaggageTicketType {
        ONE_WAY, RETURN_DIFFERENT, RETURN_THE_SAME, COMPLEX
    }
}
