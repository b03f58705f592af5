// Stand-in for the hotel API (com.calbelor.api.CalbelorService), for tests and the start command.
// Its paths start with "/" and so sit at the root of the host that the hotel developer settings'
// API URL names (server.baseUrl()). It answers protobuf messages (the app's generated
// com.calbelor.api.proto classes). /currency/info lists the currencies of hotel_currencies.txt
// (with fields=meta) and the rate of each from currency_rates.txt: rubles per unit, one base for
// all. /currency/rates answers its message, which has no fields yet. /complete/search finds the
// cities of hotel_cities.txt whose code or an iata is the term, or a name of which starts with it
// (any case), in the file's order, at most limit of them. /location/nearest lists the same cities,
// nearest to coords.lat/coords.lon first (great-circle distance). /location/top and
// /minprice/calendar check their parameters and answer their messages, which have no fields yet.
// Search: /location/info answers the hotels of hotels.txt in the cities asked for (locations_ids),
// or within 50 km of lat/lon when it asks for no city, with their cities, districts and amenities
// (hotel_amenities.txt). /search/create keeps the
// search (cities or hotels, or else a point and the hotels within 50 km of it; nights, guests,
// currency) under the request's uuid and answers the gates of hotel_gates.txt. Each /search/result answers the gates of the first poll (1, 2, 3) whose
// gates are not all among received_gates_ids, with their offers of the search's hotels (prices from
// the nights and guests, see hotel_gates.txt), and stop with the last poll's gates (or when all
// came). /search/display_data ranks the search's hotels by rating and gives hotels rated 90 or more
// a "top" badge. Kazan has no hotels, so its search ends with none. hotel_filter_extras.txt adds what
// the filters need: vibe badges, amenity slugs and the reviews' languages of each hotel (/location/info)
// (and each hotel's extended property type follows its property type),
// and the meal and terms of each of its rooms (/search/result's offers), whose room types and their
// names hotel_room_types.txt gives.
// hotel_photos.txt gives a hotel its photos' ids and its room types' photos' ids (/location/info).
// Hotel screen: /hotel/info answers the hotel as /location/info does, with its city and one POI
// score, sightseeing: 100 less 10 a kilometre to the city centre (at least 10), its nearest place
// the centre; a hotel of hotel_info_failures.txt or not in hotels.txt gets a server error.
// /hotel/suggests answers the other hotels of the hotel's city, nearest first, at most 5, each
// with its standard room's price for the stay as /search/result prices it (no markup).
// /search/click answers the gate's name and the offer's price of the search, and a deeplink to
// the gate's booking page of that hotel and room on this server (HotelGatePages), none when the
// gate has no page. /review/hotel answers the hotel's reviews of hotel_reviews.txt,
// newest first, from offset, at most limit, with the names of their gates. /hotel/info's TrustYou
// summary of the hotel has what guests say of it by category, from hotel_review_highlights.txt.
package stubserver;

import com.calbelor.api.proto.Amenity;
import com.calbelor.api.proto.Badge;
import com.calbelor.api.proto.HotelReview;
import com.calbelor.api.proto.ReviewHotelResponse;
import com.calbelor.api.proto.BadgeRef;
import com.calbelor.api.proto.CompleteResponse;
import com.calbelor.api.proto.Coords;
import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyMeta;
import com.calbelor.api.proto.CurrencyRatesResponse;
import com.calbelor.api.proto.District;
import com.calbelor.api.proto.Gate;
import com.calbelor.api.proto.Hotel;
import com.calbelor.api.proto.HotelBadges;
import com.calbelor.api.proto.HotelInfoResponse;
import com.calbelor.api.proto.HotelOffers;
import com.calbelor.api.proto.HotelPoi;
import com.calbelor.api.proto.HotelPoiScores;
import com.calbelor.api.proto.HotelSuggestResponse;
import com.calbelor.api.proto.ClickResponse;
import com.calbelor.api.proto.Location;
import com.calbelor.api.proto.LocationInfoResponse;
import com.calbelor.api.proto.LocationTopResponse;
import com.calbelor.api.proto.MinpriceCalendarResponse;
import com.calbelor.api.proto.NearestLocationsResponse;
import com.calbelor.api.proto.Offer;
import com.calbelor.api.proto.Room;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchDisplayDataResponse;
import com.calbelor.api.proto.SearchResultResponse;
import com.calbelor.api.proto.Trustyou;
import com.google.protobuf.InvalidProtocolBufferException;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public final class Hotels {

    private static final String PROTOBUF = "application/x-protobuf";

    private final List<String[]> currencies = new ArrayList<>();
    private final Map<String, Float> rates = new LinkedHashMap<>();
    private final List<String[]> cities = new ArrayList<>();
    private final List<String[]> hotels = new ArrayList<>();
    private final List<String[]> amenities = new ArrayList<>();
    private final List<String[]> gates = new ArrayList<>();
    private final Map<String, SearchCreateRequest> searches = new ConcurrentHashMap<>();
    // Chain name by hotel id, from hotel_chains.txt (hotel id|chain id|chain name).
    private final Map<String, String> chains = new LinkedHashMap<>();
    private final List<String[]> filterExtras = new ArrayList<>();
    private final List<String[]> photos = new ArrayList<>();
    private final Map<Integer, String> roomTypes = new LinkedHashMap<>();
    private final List<String> infoFailures = new ArrayList<>();
    private final HotelGatePages gatePages;

    Hotels(Router router) {
        for (String line : StandInServer.dataLines("hotel_currencies.txt")) {
            if (!line.startsWith("#")) {
                currencies.add(line.split("\\|", -1));
            }
        }
        for (String line : StandInServer.dataLines("currency_rates.txt")) {
            if (!line.startsWith("#")) {
                String[] fields = line.split("\\|");
                rates.put(fields[0].toLowerCase(Locale.US), Float.parseFloat(fields[1]));
            }
        }
        for (String line : StandInServer.dataLines("hotel_cities.txt")) {
            if (!line.startsWith("#")) {
                cities.add(line.split("\\|", -1));
            }
        }
        router.add("GET", "/currency/info", this::currencyInfo);
        router.add("GET", "/complete/search", this::autocomplete);
        router.add("GET", "/currency/rates", this::currencyRates);
        router.add("GET", "/location/nearest", this::nearestLocations);
        router.add("GET", "/location/top", this::topLocations);
        router.add("GET", "/minprice/calendar", this::minPrices);
        hotels.addAll(table("hotels.txt"));
        amenities.addAll(table("hotel_amenities.txt"));
        gates.addAll(table("hotel_gates.txt"));
        for (String[] row : table("hotel_chains.txt")) {
            chains.put(row[0], row[2]);
        }
        filterExtras.addAll(table("hotel_filter_extras.txt"));
        photos.addAll(table("hotel_photos.txt"));
        for (String[] row : table("hotel_room_types.txt")) {
            roomTypes.put(Integer.parseInt(row[0]), row[1]);
        }
        router.add("GET", "/location/info", this::locationInfo);
        router.add("POST", "/search/create", this::createSearch);
        router.add("GET", "/search/result", this::searchResult);
        router.add("GET", "/search/display_data", this::searchDisplayData);
        for (String[] row : table("hotel_info_failures.txt")) {
            infoFailures.add(row[0]);
        }
        router.add("GET", "/hotel/info", this::hotelInfo);
        router.add("GET", "/hotel/suggests", this::hotelSuggests);
        router.add("GET", "/review/hotel", this::hotelReviews);
        router.add("GET", "/search/click", this::searchClick);
        gatePages = new HotelGatePages(router);
    }

    private String[] hotelRow(String id) {
        return hotels.stream().filter(h -> h[0].equals(id)).findFirst().orElse(null);
    }

    private String[] cityRow(String id) {
        return cities.stream().filter(c -> c[0].equals(id)).findFirst().orElseThrow(IllegalStateException::new);
    }

    private Reply hotelInfo(Request request) {
        List<String> ids = request.queries("hotels_ids");
        if (ids.isEmpty()) {
            return Reply.error(400, "hotels_ids is required");
        }
        String[] hotel = hotelRow(ids.get(0));
        if (hotel == null || infoFailures.contains(hotel[0])) {
            return Reply.error(500, "no info for hotel " + ids.get(0));
        }
        String[] city = cityRow(hotel[1]);
        LocationInfoResponse.Builder location = LocationInfoResponse.newBuilder();
        location.putLocations(Integer.parseInt(city[0]), location(city));
        putHotel(location, hotel);
        putReviewHighlights(location, Integer.parseInt(hotel[0]));
        double lat = Double.parseDouble(hotel[3]);
        double lon = Double.parseDouble(hotel[4]);
        double centreLat = Double.parseDouble(city[10]);
        double centreLon = Double.parseDouble(city[11]);
        double km = distance(lat, lon, centreLat, centreLon);
        HotelPoiScores.Score sightseeing = HotelPoiScores.Score.newBuilder()
                .setLocalizedTitle("Sightseeing")
                .setScore((float) Math.max(10, Math.round(100 - 10 * km)))
                .addNearestPois(HotelPoi.newBuilder()
                        .setName(city[2] + " centre")
                        .setDistance((int) Math.round(1000 * km))
                        .setCoords(Coords.newBuilder().setLat((float) centreLat).setLon((float) centreLon)))
                .build();
        HotelInfoResponse answer = HotelInfoResponse.newBuilder()
                .putAllHotels(location.getHotelsMap())
                .putAllLocations(location.getLocationsMap())
                .putAllPois(location.getPoisMap())
                .putAllTrustyou(location.getTrustyouMap())
                .putAllDistricts(location.getDistrictsMap())
                .putAllBadges(location.getBadgesMap())
                .putAllHotelsAmenities(location.getHotelsAmenitiesMap())
                .putPoiScores(Integer.parseInt(hotel[0]), HotelPoiScores.newBuilder().putScores("sightseeing", sightseeing).build())
                .build();
        return Reply.bytes(200, PROTOBUF, answer.toByteArray());
    }

    private Reply hotelSuggests(Request request) {
        String[] hotel = hotelRow(String.valueOf(request.query("hotel_id")));
        if (hotel == null || request.query("check_in") == null || request.query("check_out") == null
                || request.query("adults") == null) {
            return Reply.error(400, "hotel_id, check_in, check_out and adults are required");
        }
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(request.query("check_in")), LocalDate.parse(request.query("check_out")));
        double guests = 1 + 0.6 * (Integer.parseInt(request.query("adults")) - 1);
        String currency = request.query("currency") == null ? "rub" : request.query("currency");
        float rate = rates.getOrDefault(currency.toLowerCase(Locale.US), 1f);
        double lat = Double.parseDouble(hotel[3]);
        double lon = Double.parseDouble(hotel[4]);
        HotelSuggestResponse.Builder answer = HotelSuggestResponse.newBuilder();
        hotels.stream()
                .filter(h -> h[1].equals(hotel[1]) && !h[0].equals(hotel[0]))
                .sorted(Comparator.comparingDouble(h -> distance(lat, lon, Double.parseDouble(h[3]), Double.parseDouble(h[4]))))
                .limit(5)
                .forEach(h -> answer.addSuggests(HotelSuggestResponse.Suggest.newBuilder()
                        .setId(Integer.parseInt(h[0]))
                        .setPrice(Math.round(Double.parseDouble(h[10]) * nights * guests / rate))));
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply hotelReviews(Request request) {
        String hotelId = String.valueOf(request.query("id"));
        if (hotelRow(hotelId) == null) {
            return Reply.error(404, "no such hotel");
        }
        int offset = request.query("offset") == null ? 0 : Integer.parseInt(request.query("offset"));
        int limit = request.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("limit"));
        ReviewHotelResponse.Builder answer = ReviewHotelResponse.newBuilder();
        table("hotel_reviews.txt").stream()
                .filter(r -> r[0].equals(hotelId))
                .sorted(Comparator.comparing((String[] r) -> r[4]).reversed())
                .skip(offset)
                .limit(limit)
                .forEach(r -> {
                    answer.addReviews(HotelReview.newBuilder()
                            .setGateId(Integer.parseInt(r[1]))
                            .setAuthorName(r[2])
                            .setRating(HotelReview.Rating.newBuilder().setVal(Float.parseFloat(r[3])))
                            .setCreatedAt(LocalDate.parse(r[4]).toEpochDay() * 86400)
                            .setText(r[5])
                            .setTextPlus(r[6])
                            .setTextMinus(r[7]));
                    gates.stream().filter(g -> g[0].equals(r[1])).findFirst().ifPresent(g ->
                            answer.putGates(Integer.parseInt(g[0]), ReviewHotelResponse.Gate.newBuilder().setBeautyName(g[1]).build()));
                });
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply searchClick(Request request) {
        SearchCreateRequest search = searches.get(String.valueOf(request.query("search_id")));
        String[] hotel = hotelRow(String.valueOf(request.query("hotel_id")));
        String gateId = String.valueOf(request.query("gate_id"));
        String[] gate = gates.stream().filter(g -> g[0].equals(gateId)).findFirst().orElse(null);
        if (search == null || hotel == null || gate == null || request.query("room_id") == null) {
            return Reply.error(404, "no such search, hotel or gate");
        }
        int roomId = Integer.parseInt(request.query("room_id"));
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(search.getCheckIn()), LocalDate.parse(search.getCheckOut()));
        double guests = 0;
        for (Room room : search.getRoomsList()) {
            guests += 1 + 0.6 * (room.getAdults() - 1) + 0.3 * room.getChildrenCount();
        }
        float rate = rates.getOrDefault(search.getCurrency().toLowerCase(Locale.US), 1f);
        double price = Double.parseDouble(hotel[10]) * nights * guests * (1 + Integer.parseInt(gate[5]) / 100.0) / rate;
        if (roomId % 10 == 2) {
            price *= 1.3;
        }
        ClickResponse answer = ClickResponse.newBuilder()
                .setDeeplink(gatePages.bookingUrl(request.header("Host"), gateId, hotel[0], roomId, Math.round(price)))
                .setPrice(Math.round(price))
                .setGateName(gate[1])
                .build();
        return Reply.bytes(200, PROTOBUF, answer.toByteArray());
    }

    /**
     * What guests say of the hotel by category (hotel_review_highlights.txt), added to its TrustYou
     * summary.
     */
    private static void putReviewHighlights(LocationInfoResponse.Builder answer, int hotelId) {
        Trustyou.Builder reviews = answer.getTrustyouOrDefault(hotelId, Trustyou.getDefaultInstance()).toBuilder();
        for (String[] row : table("hotel_review_highlights.txt")) {
            if (!row[0].equals(String.valueOf(hotelId))) {
                continue;
            }
            Trustyou.SentimentScoreList.Builder category = Trustyou.SentimentScoreList.newBuilder()
                    .setCategoryId(row[1])
                    .setCategoryName(row[2])
                    .setScore(Integer.parseInt(row[3]))
                    .setReviewCount(Integer.parseInt(row[4]))
                    .setShortText(row[5]);
            for (String quote : row[6].split(";")) {
                category.addHighlightList(Trustyou.HighlightList.newBuilder().setText(quote));
            }
            reviews.addSentimentScoreList(category);
        }
        if (reviews.getSentimentScoreListCount() > 0) {
            answer.putTrustyou(hotelId, reviews.build());
        }
    }

    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        for (String line : StandInServer.dataLines(name)) {
            if (!line.startsWith("#")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    private Reply locationInfo(Request request) {
        List<String> ids = request.queries("locations_ids");
        if (request.query("fields") == null) {
            return Reply.error(400, "fields is required");
        }
        LocationInfoResponse.Builder answer = LocationInfoResponse.newBuilder();
        for (String[] city : cities) {
            if (ids.contains(city[0])) {
                answer.putLocations(Integer.parseInt(city[0]), location(city));
            }
        }
        String lat = request.query("lat");
        String lon = request.query("lon");
        for (String[] hotel : hotels) {
            if (ids.contains(hotel[1]) || ids.isEmpty() && lat != null && lon != null && distance(Double.parseDouble(lat),
                    Double.parseDouble(lon), Double.parseDouble(hotel[3]), Double.parseDouble(hotel[4])) <= 50) {
                putHotel(answer, hotel);
                // With the hotel's city, which the app groups its hotels by.
                cities.stream().filter(city -> city[0].equals(hotel[1])).findFirst()
                        .ifPresent(city -> answer.putLocations(Integer.parseInt(city[0]), location(city)));
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private void putHotel(LocationInfoResponse.Builder answer, String[] hotel) {
        int id = Integer.parseInt(hotel[0]);
        int cityId = Integer.parseInt(hotel[1]);
        String[] city = cities.stream().filter(c -> c[0].equals(hotel[1])).findFirst().orElseThrow(IllegalStateException::new);
        // A district's id is its city's id * 100 plus its place among the city's districts.
        List<String> districts = hotels.stream().filter(h -> h[1].equals(hotel[1])).map(h -> h[8])
                .distinct().collect(Collectors.toList());
        int districtId = cityId * 100 + districts.indexOf(hotel[8]) + 1;
        answer.putDistricts(districtId, District.newBuilder().setId(districtId).setName(hotel[8]).build());
        float lat = Float.parseFloat(hotel[3]);
        float lon = Float.parseFloat(hotel[4]);
        Hotel.Builder item = Hotel.newBuilder()
                .setId(id)
                .setName(hotel[2])
                .setLatinName(hotel[2])
                .setFullName(hotel[2] + ", " + city[2])
                .setLatinFullName(hotel[2] + ", " + city[3])
                .setMedianMinPrice(Double.parseDouble(hotel[10]))
                .setAddress(hotel[8] + ", " + city[2])
                .setLocation(Coords.newBuilder().setLat(lat).setLon(lon))
                .setCheckIn("14:00")
                .setCheckOut("12:00")
                .setPopularity(Integer.parseInt(hotel[7]))
                .setRating(Integer.parseInt(hotel[6]))
                .setStars(Integer.parseInt(hotel[5]))
                .setRoomsCount(20)
                .setReviewsCount(Integer.parseInt(hotel[7]))
                .setPropertyType(Integer.parseInt(hotel[11]))
                .setDistanceToCenter((int) Math.round(1000 * distance(lat, lon,
                        Double.parseDouble(city[10]), Double.parseDouble(city[11]))))
                .addDistricts(districtId)
                .setChain(chains.getOrDefault(hotel[0], ""))
                .setLocationId(cityId);
        for (String amenityId : hotel[9].split(",")) {
            int amenity = Integer.parseInt(amenityId);
            item.addAmenities(amenity);
            for (String[] row : amenities) {
                if (row[0].equals(amenityId)) {
                    answer.putHotelsAmenities(amenity, Amenity.newBuilder()
                            .setSlug(row[1]).setName(row[2]).setCategory(row[3]).build());
                    item.setAmenitiesV2(item.getAmenitiesV2().toBuilder()
                            .addHotel(Hotel.AmenityV2.newBuilder().setSlug(row[1]).setName(row[2])));
                }
            }
        }
        putFilterExtras(answer, item, hotel[0]);
        putPhotos(item, hotel[0]);
        answer.putHotels(id, item.build());
    }

    /**
     * The hotel's photos and its room types' photos of hotel_photos.txt.
     */
    private void putPhotos(Hotel.Builder item, String hotelId) {
        for (String[] row : photos) {
            if (!row[0].equals(hotelId)) {
                continue;
            }
            for (String photoId : row[1].split(",")) {
                item.addPhotosIds(Long.parseLong(photoId));
            }
            for (String roomType : row[2].split(";")) {
                String[] ids = roomType.split(":");
                Hotel.Photos.Builder roomPhotos = Hotel.Photos.newBuilder();
                for (String photoId : ids[1].split(",")) {
                    roomPhotos.addIds(Long.parseLong(photoId));
                }
                item.putPhotosByRoomType(Integer.parseInt(ids[0]), roomPhotos.build());
            }
        }
    }

    /**
     * The hotel's vibe badges, extra amenity slugs and reviews' languages of hotel_filter_extras.txt,
     * and its extended property type, from its property type (hotels.txt): hotel, motel, hostel, and
     * apartment for a property (ordinals of PropertyType.Extended).
     */
    private void putFilterExtras(LocationInfoResponse.Builder answer, Hotel.Builder item, String hotelId) {
        item.setExtendedPropertyType(new int[] {6, 8, 5, 1}[item.getPropertyType()]);
        for (String[] extra : filterExtras) {
            if (!extra[0].equals("hotel") || !extra[1].equals(hotelId)) {
                continue;
            }
            for (String code : extra[2].split(",")) {
                for (String[] vibe : filterExtras) {
                    if (vibe[0].equals("vibe") && vibe[1].equals(code)) {
                        answer.putBadges(code, Badge.newBuilder().setType("vibe").setLabel(vibe[2]).setColor(vibe[3]).build());
                        item.addBadges(BadgeRef.newBuilder().setCode(code));
                    }
                }
            }
            for (String slug : extra[3].split(",")) {
                if (!slug.isEmpty()) {
                    item.setAmenitiesV2(item.getAmenitiesV2().toBuilder()
                            .addHotel(Hotel.AmenityV2.newBuilder().setSlug(slug).setName(slug.replace('_', ' '))));
                }
            }
            Trustyou.Builder reviews = Trustyou.newBuilder();
            for (String share : extra[4].split(",")) {
                String[] language = share.split(":");
                reviews.putLanguageSplit(language[0],
                        Trustyou.LanguageSplit.newBuilder().setPercentage(Integer.parseInt(language[1])).build());
            }
            answer.putTrustyou(item.getId(), reviews.build());
        }
    }

    /**
     * The offer with its room type (hotel_room_types.txt) and the meal and terms
     * hotel_filter_extras.txt gives the room (1 standard, 2 superior).
     */
    private Offer.Builder withRoomOptions(Offer.Builder offer, int hotelId, int room) {
        offer.setRoomTypeId(room).setRoomTypeName(roomTypes.get(room));
        for (String[] extra : filterExtras) {
            if (extra[0].equals("hotel") && extra[1].equals(String.valueOf(hotelId))) {
                String[] options = extra[4 + room].split(":", -1);
                List<String> terms = Arrays.asList(options[1].split(","));
                offer.setMealType(options[0].equals("NONE") ? "" : options[0])
                        .setRefundable(terms.contains("refundable"))
                        .setPayLater(terms.contains("pay_later"))
                        .setPayNow(terms.contains("pay_now"))
                        .setFreeWifi(terms.contains("free_wifi"))
                        .setPrivatePool(terms.contains("private_pool"))
                        .setViewSentence(terms.contains("view") ? "City view" : "");
            }
        }
        return offer;
    }

    private Reply createSearch(Request request) {
        SearchCreateRequest search;
        try {
            search = SearchCreateRequest.parseFrom(request.bodyBytes());
        } catch (InvalidProtocolBufferException e) {
            return Reply.error(400, "not a SearchCreateRequest");
        }
        if (search.getRoomsCount() == 0 || search.getCheckIn().isEmpty() || search.getCheckOut().isEmpty()
                || search.getCurrency().isEmpty()) {
            return Reply.error(400, "rooms, dates and currency are required");
        }
        searches.put(search.getUuid(), search);
        SearchCreateResponse.Builder answer = SearchCreateResponse.newBuilder()
                .setSearchId(search.getUuid())
                .setResultsTtl(15 * 60 * 1000L);
        for (String[] gate : gates) {
            answer.addGates(Gate.newBuilder()
                    .setId(Integer.parseInt(gate[0]))
                    .setName(gate[1])
                    .setOrder(Integer.parseInt(gate[2]))
                    .setShowToUser(gate[3].equals("1")));
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply searchResult(Request request) {
        SearchCreateRequest search = searches.get(String.valueOf(request.query("search_id")));
        if (search == null) {
            return Reply.error(404, "no such search");
        }
        List<String> received = request.queries("received_gates_ids");
        int lastPoll = gates.stream().mapToInt(gate -> Integer.parseInt(gate[4])).max().orElse(0);
        int poll = 1;
        while (poll <= lastPoll && pollGates(poll).stream().allMatch(gate -> received.contains(gate[0]))) {
            poll++;
        }
        SearchResultResponse.Builder answer = SearchResultResponse.newBuilder().setStop(poll >= lastPoll);
        if (poll > lastPoll) {
            return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
        }
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(search.getCheckIn()), LocalDate.parse(search.getCheckOut()));
        double guests = 0;
        for (Room room : search.getRoomsList()) {
            guests += 1 + 0.6 * (room.getAdults() - 1) + 0.3 * room.getChildrenCount();
        }
        float rate = rates.getOrDefault(search.getCurrency().toLowerCase(Locale.US), 1f);
        for (String[] gate : pollGates(poll)) {
            int gateId = Integer.parseInt(gate[0]);
            answer.addGates(gateId);
            double markup = 1 + Integer.parseInt(gate[5]) / 100.0;
            for (String[] hotel : searchedHotels(search)) {
                int hotelId = Integer.parseInt(hotel[0]);
                if ((hotelId + gateId) % 4 == 0) {
                    continue;
                }
                double price = Double.parseDouble(hotel[10]) * nights * guests * markup / rate;
                HotelOffers.Builder offers = answer.getHotelsOrDefault(hotelId, HotelOffers.getDefaultInstance()).toBuilder()
                        .addOffers(withRoomOptions(Offer.newBuilder().setRoomId(hotelId * 10 + 1).setGateId(gateId).setPrice(Math.round(price)), hotelId, 1))
                        .addOffers(withRoomOptions(Offer.newBuilder().setRoomId(hotelId * 10 + 2).setGateId(gateId).setPrice(Math.round(price * 1.3)), hotelId, 2));
                answer.putHotels(hotelId, offers.build());
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply searchDisplayData(Request request) {
        SearchCreateRequest search = searches.get(String.valueOf(request.query("search_id")));
        if (search == null) {
            return Reply.error(404, "no such search");
        }
        SearchDisplayDataResponse.Builder answer = SearchDisplayDataResponse.newBuilder()
                .putBadges("top", Badge.newBuilder().setType("top").setLabel("Top rated").setColor("#2E7D32").build());
        List<String[]> ranked = new ArrayList<>(searchedHotels(search));
        ranked.sort(Comparator.comparingInt((String[] hotel) -> -Integer.parseInt(hotel[6])));
        for (int i = 0; i < ranked.size(); i++) {
            int hotelId = Integer.parseInt(ranked.get(i)[0]);
            answer.putHotelsRank(hotelId, i + 1);
            if (Integer.parseInt(ranked.get(i)[6]) >= 90) {
                answer.putHotelsBadges(hotelId, HotelBadges.newBuilder()
                        .addBadges(BadgeRef.newBuilder().setCode("top").setShowOnSearchCard(true)).build());
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private List<String[]> pollGates(int poll) {
        return gates.stream().filter(gate -> Integer.parseInt(gate[4]) == poll).collect(Collectors.toList());
    }

    /**
     * The hotels of the search's cities and hotels; a search for a point alone (no city, no hotel)
     * gets the hotels within 50 km of it.
     */
    private List<String[]> searchedHotels(SearchCreateRequest search) {
        boolean point = search.getLocationsIdsCount() + search.getHotelsIdsCount() == 0;
        return hotels.stream()
                .filter(hotel -> search.getLocationsIdsList().contains(Integer.parseInt(hotel[1]))
                        || search.getHotelsIdsList().contains(Integer.parseInt(hotel[0]))
                        || point && distance(search.getCoords().getLat(), search.getCoords().getLon(),
                                Double.parseDouble(hotel[3]), Double.parseDouble(hotel[4])) <= 50)
                .collect(Collectors.toList());
    }

    private Reply currencyInfo(Request request) {
        if (request.query("locale") == null) {
            return Reply.error(400, "locale is required");
        }
        String fields = request.query("fields");
        boolean meta = fields != null && Arrays.asList(fields.split(",")).contains("meta");
        CurrencyInfoResponse.Builder answer = CurrencyInfoResponse.newBuilder();
        for (String[] currency : currencies) {
            String code = currency[0];
            answer.putRates(code, rates.get(code));
            if (meta) {
                CurrencyMeta.Builder item = CurrencyMeta.newBuilder()
                        .setCode(code)
                        .setPopular(currency[1].equals("1"))
                        .setSign(currency[2])
                        .setFormat(currency[3])
                        .setName(currency[4]);
                if (!currency[5].isEmpty()) {
                    String[] abbreviation = currency[5].split(",");
                    item.setAbbreviation(CurrencyMeta.Abbreviation.newBuilder()
                            .setDivider(Integer.parseInt(abbreviation[0]))
                            .setSuffix(abbreviation[1])
                            .setFractionDigits(Integer.parseInt(abbreviation[2])));
                }
                answer.addMeta(item);
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply currencyRates(Request request) {
        return Reply.bytes(200, PROTOBUF, CurrencyRatesResponse.newBuilder().build().toByteArray());
    }

    private Reply autocomplete(Request request) {
        String term = request.query("term");
        if (term == null || term.isEmpty()) {
            return Reply.error(400, "term is required");
        }
        String limit = request.query("limit");
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        String lower = term.toLowerCase(Locale.ROOT);
        CompleteResponse.Builder answer = CompleteResponse.newBuilder();
        for (String[] city : cities) {
            if (answer.getCitiesCount() >= max) {
                break;
            }
            List<String> iatas = Arrays.asList(city[12].split(","));
            boolean found = city[1].equalsIgnoreCase(term)
                    || iatas.stream().anyMatch(term::equalsIgnoreCase)
                    || city[2].toLowerCase(Locale.ROOT).startsWith(lower)
                    || city[3].toLowerCase(Locale.ROOT).startsWith(lower);
            if (found) {
                answer.addCities(location(city));
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply nearestLocations(Request request) {
        String lat = request.query("coords.lat");
        String lon = request.query("coords.lon");
        if (lat == null || lon == null) {
            return Reply.error(400, "coords.lat and coords.lon are required");
        }
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        List<String[]> sorted = new ArrayList<>(cities);
        sorted.sort(Comparator.comparingDouble(city ->
                distance(latitude, longitude, Double.parseDouble(city[10]), Double.parseDouble(city[11]))));
        NearestLocationsResponse.Builder answer = NearestLocationsResponse.newBuilder();
        for (String[] city : sorted) {
            answer.addLocations(location(city));
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    private Reply topLocations(Request request) {
        if (request.query("locale") == null || request.query("limit") == null) {
            return Reply.error(400, "locale and limit are required");
        }
        return Reply.bytes(200, PROTOBUF, LocationTopResponse.newBuilder().build().toByteArray());
    }

    private Reply minPrices(Request request) {
        String locationId = request.query("location_id");
        if (locationId == null || request.query("currency") == null || request.query("adults") == null) {
            return Reply.error(400, "location_id, currency and adults are required");
        }
        boolean known = cities.stream().anyMatch(city -> city[0].equals(locationId));
        if (!known) {
            return Reply.error(404, "no such location");
        }
        return Reply.bytes(200, PROTOBUF, MinpriceCalendarResponse.newBuilder().build().toByteArray());
    }

    private static Location location(String[] city) {
        return Location.newBuilder()
                .setId(Integer.parseInt(city[0]))
                .setCode(city[1])
                .setName(city[2])
                .setLatinName(city[3])
                .setFullName(city[4])
                .setLatinFullName(city[5])
                .setCountryId(Integer.parseInt(city[6]))
                .setCountryCode(city[7])
                .setCountryName(city[8])
                .setLatinCountryName(city[9])
                .setCenterCoords(Coords.newBuilder()
                        .setLat(Float.parseFloat(city[10]))
                        .setLon(Float.parseFloat(city[11])))
                .addAllIatas(Arrays.asList(city[12].split(",")))
                .setPropertyTypesCount(Location.PropertyTypesCount.newBuilder()
                        .setTotal(Integer.parseInt(city[13])))
                .build();
    }

    /**
     * Great-circle distance in kilometres.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
