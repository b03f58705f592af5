/*
 * Turns a list of hotels into the ordered items for a search results list: hotel view models,
 * group titles and filter cards. process first builds the hotel cards, choosing a hotel-search,
 * deeplink-selection or plain layout from the destination, the sort state and the search params.
 * It then inserts the closable distance card, appends an adjust or tough filters card, and finally
 * may put one top filter card at index 0, which shifts everything after it. Every check reads the
 * current sort and filters from FiltersRepository at call time, and suggestions from the search
 * stream's current value. The only state kept between calls is the set of closable card types,
 * which disable shrinks.
 */
package com.calbelor.ui.screen.search.list.interactor

import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.common.search.shouldShowDistanceToMetroBadge
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.ResultsItemModel.AdjustFilters
import com.calbelor.ui.screen.search.list.ResultsItemModel.ClosableDistanceFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.GroupTitle
import com.calbelor.ui.screen.search.list.ResultsItemModel.PriceFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.RatingFilter
import com.calbelor.ui.screen.search.list.ResultsItemModel.ToughFilters
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType.CALBELOR
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject

@ScreenScope
class ResultsProcessor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val searchParams: SearchParams,
    private val favoritesRepository: FavoritesRepository,
    private val profilePreferences: ProfilePreferences,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val stringProvider: StringProvider,
) {

    /**
     * Computed once, on first use by checkTopDistanceCard, from the destination in the screen's
     * search params.
     */
    private val defaultDistanceTarget: DistanceTarget by lazy {
        DefaultDistanceTargetSelector().select(searchParams.destinationData)
    }

    /**
     * Card types that may still be shown; it starts with ClosableDistanceFilter only, and nothing
     * in this class adds types back, so a removed type stays removed for this instance.
     */
    private val availableClosableCards = mutableSetOf<Class<ClosableDistanceFilter>>(ClosableDistanceFilter::class.java)

    /**
     * The order of these calls matters: the closable card's fixed index refers to the list before
     * the top card is added at 0, so a card placed at 5 ends up at 6 when a top card follows.
     */
    fun process(hotels: List<GodHotel>): List<Any> {
        return ArrayList<Any>(hotels.size + 10).apply {
            addHotelCards(this, hotels)
            addClosableDistanceFilterCard(this, hotels)
            addToughFiltersCard(this, hotels)
            addTopFilterCard(this, hotels)
        }
    }

    // A closed card of this type is not offered again
    fun disable(model: ResultsItemModel) {
        // Removing a type that is already absent does nothing.
        availableClosableCards.remove(model::class.java)
    }

    private fun addHotelCards(items: MutableList<Any>, hotels: List<GodHotel>) {
        // Both special layouts need the sort in its initial state; a null sort falls through to
        // the plain layout.
        when {
            checkDefaultHotelSearch() -> addHotelSearchItems(items, hotels)
            checkDeeplinkSelection() -> addDefaultSearchHotelItemsWithCustomSelection(items, hotels)
            else -> addDefaultSearchHotelItems(items, hotels.asSequence())
        }
    }

    private fun addDefaultSearchHotelItems(items: MutableList<Any>, hotels: Sequence<GodHotel>) {
        items.addAll(hotels.toItemModels())
    }

    private fun addDefaultSearchHotelItemsWithCustomSelection(
        items: MutableList<Any>,
        hotels: List<GodHotel>
    ) {
        // Cannot fail here, because checkDeeplinkSelection has already required a non-null
        // selection.
        val selection = checkNotNull(searchParams.additionalData.selection)
        // Cards follow the selection order, ids with no matching hotel are dropped, and each
        // occurrence of a duplicate id gives its own card. For selection [7, 3] and hotels 3, 5,
        // 7, the cards are 7 and 3 at indexes 0 and 1, then 5 at index 2.
        items.addAll(selection.asSequence().mapNotNull { hotelId -> hotels.firstOrNull { it.hotel.id == hotelId } }
            .toItemModels())
        items.addAll(hotels.asSequence().filter { it.hotel.id !in selection }.toItemModels(items.size))
    }

    private fun addHotelSearchItems(items: MutableList<Any>, hotels: List<GodHotel>) {
        // The target hotel's model has no index or distance target, unlike the models from
        // toItemModel.
        val targetHotelItem = createHotelSearchItemModel(searchParams.destinationData.hotelId, hotels.asSequence())
        if (targetHotelItem != null) {
            items += GroupTitle(
                stringProvider.getString(R.string.hl_results_title_hotel_search)
            )
            items += targetHotelItem
        }

        // suggestions is read twice in this method, and each read throws if the stream does not
        // hold results.
        val suggestionItems = createSuggestionItemModels(suggestions(searchRepository), hotels.asSequence())
        if (suggestionItems != null) {
            items += GroupTitle(
                stringProvider.getString(R.string.hl_results_title_hotel_search_suggestions)
            )
            items.addAll(suggestionItems)
        }

        // The offset counts group titles too: with the target hotel, its title, a suggestions
        // title and two suggestions, the other hotels start at index 6.
        val otherItems = sequenceOf<HotelListItemViewModel>() +
            filterNonRelatedToTargetHotels(hotels.asSequence(), searchParams.destinationData.hotelId, suggestions(searchRepository))
                .toItemModels(items.size)
        // The sequence is lazy. any() and the later addAll each map from the start, building view
        // models again, but with the same indexes.
        if (otherItems.any()) {
            items += GroupTitle(stringProvider.getString(R.string.hl_results_title_hotel_search_other))
            // For hotel searches the closable card goes here, under the others title, because
            // addClosableDistanceFilterCard skips those searches.
            if (checkClosableDistanceFilterCard(hotels)) {
                items += ClosableDistanceFilter
            }
            items.addAll(otherItems)
        }
    }

    private fun addTopFilterCard(items: MutableList<Any>, hotels: List<GodHotel>) {
        // At most one top card is added, with distance checked before rating and rating before
        // price.
        if (deviceInfo.isTablet.not() && checkDefaultHotelSearch().not()) {
            when {
                checkTopDistanceCard() -> items.add(0, ResultsItemModel.DistanceFilter)
                checkTopRatingCard(hotels) -> items.add(0, RatingFilter)
                checkTopPriceCard() -> items.add(0, PriceFilter)
            }

        }
    }

    private fun addClosableDistanceFilterCard(items: MutableList<Any>, hotels: List<GodHotel>) {
        if (checkDefaultHotelSearch().not() && checkClosableDistanceFilterCard(hotels)) {
            // The index is into the list as it stands after the hotel cards.
            items.add(POSITION_CLOSABLE_DISTANCE_FILTER_CARD, ClosableDistanceFilter)
        }
    }

    private fun addToughFiltersCard(items: MutableList<Any>, hotels: List<GodHotel>) {
        // AdjustFilters needs hotels and enabled filters, and ToughFilters needs an empty list, so
        // the two never both apply; with hotels but no enabled filters, neither card is added.
        if (checkAdjustFiltersCard(hotels)) {
            items.add(items.size, AdjustFilters)
        } else if (checkToughFiltersCard(hotels)) {
            items.add(items.size, ToughFilters)
        }
    }

    private fun checkDefaultHotelSearch(): Boolean {
        // A null sort makes this false.
        return searchParams.destinationData is DestinationData.Hotel
            && filtersRepository.sort?.inInitialState() == true
    }

    private fun checkDeeplinkSelection(): Boolean {
        return searchParams.destinationData !is DestinationData.Hotel
            && searchParams.additionalData.selection != null
            && filtersRepository.sort?.inInitialState() == true
    }

    private fun checkTopDistanceCard(): Boolean {
        // Only point-like destinations listed in TOP_DISTANCE_FILTER_CARD_TYPES qualify.
        if (searchParams.destinationData.type !in TOP_DISTANCE_FILTER_CARD_TYPES) {
            return false
        }
        val distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget
        // The card is offered while the distance filter still targets the destination's default
        // target.
        return distanceTarget == defaultDistanceTarget
    }

    private fun checkTopRatingCard(hotels: List<GodHotel>): Boolean {
        // The rating card needs a price sort and at least one hotel rated above zero.
        val isSortedByPrice = filtersRepository.sort?.type == Sort.Type.ByPrice
        val hasRatings = hotels.any { it.hotel.rating > 0 }
        return isSortedByPrice && hasRatings
    }

    private fun checkTopPriceCard(): Boolean {
        // True for any sort other than ByPrice, including a null sort; null filters also count as
        // the price filter being available.
        val isNotSorted = (filtersRepository.sort?.type == Sort.Type.ByPrice).not()
        val priceFilterIsAvailable = filtersRepository.filters?.priceFilter?.state != Filter.State.NOT_AVAILABLE
        return isNotSorted && priceFilterIsAvailable
    }

    private fun checkClosableDistanceFilterCard(hotels: List<GodHotel>): Boolean {
        // The conditions short-circuit in order, so the filters are only required to be non-null
        // after all earlier checks pass. Eleven hotels pass the size check, ten do not.
        return deviceInfo.isPhone
            && hotels.size > MIN_HOTELS_FOR_CLOSABLE_DISTANCE_FILTER_CARD
            && checkTopDistanceCard().not()
            && ClosableDistanceFilter::class.java in availableClosableCards
            && checkNotNull(filtersRepository.filters).distanceFilter.isInitialState
    }

    private fun checkAdjustFiltersCard(hotels: List<GodHotel>): Boolean {
        return hotels.isNotEmpty() && filtersRepository.filters?.isEnabled == true
    }

    private fun checkToughFiltersCard(hotels: List<GodHotel>): Boolean {
        return hotels.isEmpty()
    }

    private fun filterNonRelatedToTargetHotels(
        hotels: Sequence<GodHotel>,
        targetHotelId: Int?,
        suggestions: List<Int>,
    ): Sequence<GodHotel> {
        // Drops the target hotel and every suggested hotel; a null target id matches no hotel.
        return hotels.filterNot { it.hotel.id == targetHotelId || it.hotel.id in suggestions }
    }

    private fun createHotelSearchItemModel(hotelId: Int?, hotels: Sequence<GodHotel>): HotelListItemViewModel? {
        return hotels.firstOrNull { it.hotel.id == hotelId }?.toHotelSearchItemModel()
    }

    private fun createSuggestionItemModels(
        suggestions: List<Int>,
        hotels: Sequence<GodHotel>
    ): Sequence<HotelListItemViewModel>? {
        return if (suggestions.isNotEmpty()) {
            // takeIf turns an empty match into null, so no suggestions title is shown. Indexes
            // start at 1 whether or not a target hotel was found.
            hotels.filter { it.hotel.id in suggestions }.takeIf { it.any() }?.toItemModels(1)
        } else {
            null
        }
    }

    private fun Sequence<GodHotel>.toItemModels(offset: Int = 0): Sequence<HotelListItemViewModel> {
        // Each view model's index is its position in this sequence plus the offset.
        return mapIndexed { index, hotel -> hotel.toItemModel(index + offset) }
    }

    private fun GodHotel.toHotelSearchItemModel(): HotelListItemViewModel {
        return HotelListItemViewModel(
            godHotel = this,
            showUserScore = buildInfo.appType == CALBELOR && buildInfo.isInstant.not(),
            isFavorite = favoritesRepository.isFavorite(hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            unitSystem = profilePreferences.unitSystem.get(),
            showReviewsCount = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = isFiltered(this),
        )
    }

    /**
     * The preferences are read again for every hotel.
     */
    private fun GodHotel.toItemModel(index: Int): HotelListItemViewModel {
        val showUserScore = buildInfo.appType == CALBELOR && buildInfo.isInstant.not()
        val isFavorite = favoritesRepository.isFavorite(hotel.id)
        val currency = profilePreferences.currency.get()
        val totalPricePerNight = profilePreferences.totalPricePerNight.get()
        val unitSystem = profilePreferences.unitSystem.get()
        val isTargetHotel = hotel.id == searchParams.destinationData.hotelId
        // Filters are only run for the target hotel; for all others the short-circuit leaves this
        // false.
        val isFiltered = isTargetHotel && isFiltered(this)

        val distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget
        val showMetroDistance = filtersRepository.shouldShowDistanceToMetroBadge()
        return HotelListItemViewModel(
            godHotel = this,
            showUserScore = showUserScore,
            isFavorite = isFavorite,
            currency = currency,
            searchParams = searchParams,
            totalPricePerNight = totalPricePerNight,
            distanceTarget = distanceTarget,
            unitSystem = unitSystem,
            showDistanceToMetro = showMetroDistance,
            index = index,
            showReviewsCount = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = isFiltered,
            isExternalHotel = isExternalCityHotel(this),
        )
    }

    /**
     * A hotel counts as external only for city destinations whose city id differs from the hotel's
     * city.
     */
    private fun isExternalCityHotel(hotel: GodHotel): Boolean {
        val selectedCityId = (searchParams.destinationData as? DestinationData.City)?.cityId
        return selectedCityId != null && hotel.hotel.city.id != selectedCityId
    }

    private fun suggestions(repository: SearchRepository): List<Int> {
        // Throws IllegalStateException when the stream does not currently hold results or those
        // results have null suggestions.
        return (repository.searchStream.value as? Search.Results)?.suggestions
            ?: error("suggestions can't be null")
    }

    /**
     * Runs the current filter items over a one-hotel list; the hotel counts as filtered when the
     * filters drop it, and with no filters it never does.
     */
    private fun isFiltered(hotel: GodHotel): Boolean {
        val filters = filtersRepository.filters ?: return false

        val visibleHotels = listOf(hotel).applyFilters(filters.items)

        return hotel !in visibleHotels
    }

    private companion object {

        /**
         * The list needs more than this many hotels, so at least 11.
         */
        private const val MIN_HOTELS_FOR_CLOSABLE_DISTANCE_FILTER_CARD = 10
        /**
         * An index into the hotel cards; a top card added later at 0 moves the closable card to 6.
         */
        private const val POSITION_CLOSABLE_DISTANCE_FILTER_CARD = 5
        /**
         * Destination types that allow the top distance card.
         */
        val TOP_DISTANCE_FILTER_CARD_TYPES = listOf(
            DestinationType.MAP_POINT,
            DestinationType.USER_LOCATION,
            DestinationType.LOCATION_POI,
            DestinationType.LOCATION_AIRPORT,
        )
    }
}
