/*
 * Declares the Calbelor HTTP endpoints as a Retrofit interface. Each method maps to one GET or
 * POST path, and its parameters become query parameters, a query map or a request body. Each call
 * returns an RxJava Single for the response type. Retrofit generates the implementation, so the
 * annotation strings are the request contract: renaming a query key changes what goes on the wire.
 * Boxed or reference parameters (Integer, Float, String, List) can be null, and Retrofit then
 * omits that query parameter. Primitive parameters are always sent.
 */
package com.calbelor.api;

import com.calbelor.api.proto.ClickResponse;
import com.calbelor.api.proto.CompleteResponse;
import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyRatesResponse;
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse;
import com.calbelor.api.proto.HotelInfoResponse;
import com.calbelor.api.proto.HotelSuggestResponse;
import com.calbelor.api.proto.HotelsBestResponse;
import com.calbelor.api.proto.LocationInfoResponse;
import com.calbelor.api.proto.LocationTopResponse;
import com.calbelor.api.proto.MinpriceCalendarResponse;
import com.calbelor.api.proto.NearestLocationsResponse;
import com.calbelor.api.proto.PoiZoneResponse;
import com.calbelor.api.proto.ReviewHotelResponse;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchDisplayDataResponse;
import com.calbelor.api.proto.SearchResultResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CalbelorService {

    /**
     * Retrofit requires a base URL that ends with a slash. Every path below also starts with a
     * slash, so each one resolves from the host root.
     */
    String BASE_URL = "https://api.calbelor.com/";

    /**
     * All five parameters are reference-or-primitive as declared; limit is a primitive int, so it
     * is always present, while a null term, locale, fields or engine drops that key from the
     * query.
     */
    @GET("/complete/search")
    Single<CompleteResponse> autocomplete(
            @Query("term") String term,
            @Query("limit") int limit,
            @Query("locale") String locale,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    @GET("/minprice/calendar")
    Single<MinpriceCalendarResponse> minPriceInfo(
            @Query("location_id") int locationId,
            @Query("currency") String currency,
            @Query("adults") int adults,
            @Query("price_groups") int priceGroups,
            @Query("fields") String fields
    );

    /**
     * Retrofit expands the list into one received_gates_ids parameter per non-null element. A list
     * of [3, 7] sends the key twice, an empty list sends none, and a null list omits it.
     */
    @GET("/search/result")
    Single<SearchResultResponse> searchResult(
            @Query("search_id") String searchId,
            @Query("received_gates_ids") List<Integer> gateIds,
            @Query("fields") String fields
    );

    /**
     * The forceAbMobile boolean is primitive, so the request always carries true or false for
     * force_ab_mobile.
     */
    @GET("/search/display_data")
    Single<SearchDisplayDataResponse> searchDisplayData(
            @Query("search_id") String searchId,
            @Query("force_ab_mobile") boolean forceAbMobile,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    /**
     * The hotel id list is expanded into one hotels_ids parameter per element. The three primitive
     * booleans are always sent.
     */
    @GET("/hotel/info")
    Single<HotelInfoResponse> hotelInfo(
            @Query("hotels_ids") List<Integer> hotelIds,
            @Query("use_trustyou_rating") boolean useTrustyouRating,
            @Query("hide_pois_without_name") boolean hidePoisWithoutName,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    /**
     * Latitude and longitude are boxed, so either can be null and is then left out. The two list
     * parameters expand into repeated locations_ids and locations_iatas keys, one per element.
     */
    @GET("/location/info")
    Single<LocationInfoResponse> locationInfo(
            @Query("lat") Float lat,
            @Query("lon") Float lon,
            @Query("locations_ids") List<Integer> locationIds,
            @Query("locations_iatas") List<String> locationsIatas,
            @Query("hide_pois_without_name") boolean hidePoisWithoutName,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    /**
     * Paging uses primitive limit and offset, so both are always sent. For example, limit 20 with
     * offset 40 requests the third page of twenty.
     */
    @GET("/review/hotel")
    Single<ReviewHotelResponse> hotelReviews(
            @Query("id") int hotelId,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("search_id") String searchId,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    @GET("/currency/info")
    Single<CurrencyInfoResponse> currencyInfo(
            @Query("locale") String locale,
            @Query("fields") String fields
    );

    @GET("/currency/rates")
    Single<CurrencyRatesResponse> currencyRates();

    /**
     * Every parameter is boxed or a String, so any null argument is omitted and the rest are still
     * sent.
     */
    @GET("/hotel/suggests")
    Single<HotelSuggestResponse> hotelSuggests(
            @Query("hotel_id") Integer hotelId,
            @Query("check_in") String checkIn,
            @Query("check_out") String checkOut,
            @Query("adults") Integer adults,
            @Query("currency") String currency
    );

    /**
     * Posts the criteria as the request body, serialized by the converter configured on the
     * Retrofit instance.
     */
    @POST("/search/create")
    Single<SearchCreateResponse> createSearch(
            @Body SearchCreateRequest searchCriteria
    );

    /**
     * Takes the same body type as createSearch and returns the same response type, but posts to a
     * different path.
     */
    @POST("/search/searchless_display_data")
    Single<SearchCreateResponse> searchlessDisplayData(
            @Body SearchCreateRequest searchCriteria
    );

    /**
     * Each map entry becomes one query parameter with its key and value as given. Retrofit rejects
     * a null map, a null key or a null value with an exception instead of skipping the entry.
     */
    @GET("/hotels/best")
    Single<HotelsBestResponse> bestHotels(
            @QueryMap Map<String, String> searchCriteria
    );

    /**
     * Dotted keys such as coords.lat are sent literally. The coordinates are primitive floats and
     * always go out, while a null location object id or type is omitted.
     */
    @GET("/location/nearest")
    Single<NearestLocationsResponse> locationNearest(
            @Query("locale") String locale,
            @Query("location_object.id") Integer locationObjectId,
            @Query("location_object.type") String locationObjectType,
            @Query("coords.lat") float coordsLat,
            @Query("coords.lon") float coordsLon,
            @Query("engine") String engine
    );

    @GET("/location/top")
    Single<LocationTopResponse> locationTop(
            @Query("locale") String locale,
            @Query("limit") int limit,
            @Query("fields") String fields
    );

    @GET("/gates/ads_filtration_dependencies")
    Single<GatesAdsFiltrationDependenciesResponse> gatesAdsFiltrationDependencies();

    /**
     * Latitude and longitude are boxed here, unlike locationNearest, so a null value removes that
     * key from the request.
     */
    @GET("/poi_zone/list")
    Single<PoiZoneResponse> poiZones(
            @Query("lat") Float lat,
            @Query("lon") Float lon, @Query("locale") String locale
    );

    /**
     * Hotel, room and gate ids are primitive ints, so all three are always sent alongside
     * search_id and fields.
     */
    @GET("/search/click")
    Single<ClickResponse> searchClick(
            @Query("search_id") String searchId,
            @Query("hotel_id") int hotelId,
            @Query("room_id") int roomId,
            @Query("gate_id") int gateId,
            @Query("fields") String fields);
}
