// Stand-in for the hotel account's favourites (the app's AccountService), at the hotel API's root
// (server.baseUrl()), answering protobuf (com.calbelor.api.proto): POST /favorites/hotels/create
// with a FavoritesCreateRequest keeps the hotel (hotels.txt) under a new favourite id and answers
// it with its city; POST /favorites/hotels/delete?id= drops that favourite; GET /favorites/hotels
// answers the kept ones; POST /favorites/hotels/migrate with a FavoritesMigrateRequest keeps each
// hotel not kept yet and answers the added ones. Each user's favourites are kept apart, under the
// user of the bearer JWT (HotelAuth.user); a request without one is refused. An account starts with
// its favourites of hotel_account_favorites.txt. Kept for the life of the server.
package stubserver;

import com.calbelor.api.proto.FavoriteHotel;
import com.calbelor.api.proto.FavoritesCreateRequest;
import com.calbelor.api.proto.FavoritesCreateResponse;
import com.calbelor.api.proto.FavoritesDeleteResponse;
import com.calbelor.api.proto.FavoritesGetResponse;
import com.calbelor.api.proto.FavoritesMigrateRequest;
import com.calbelor.api.proto.FavoritesMigrateResponse;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class HotelFavorites {

    private static final String PROTOBUF = "application/x-protobuf";

    private final Map<Integer, Integer> cityByHotel = new HashMap<>();
    private final Map<String, Map<Integer, FavoriteHotel>> favoritesByUser = new HashMap<>();
    private int lastId;

    HotelFavorites(Router router) {
        for (String line : StandInServer.dataLines("hotels.txt")) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] fields = line.split("\\|");
                cityByHotel.put(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]));
            }
        }
        for (String line : StandInServer.dataLines("hotel_account_favorites.txt")) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] fields = line.trim().split("\\|");
                keep(favorites(fields[0]), Integer.parseInt(fields[1]));
            }
        }
        router.add("POST", "/favorites/hotels/create", this::create);
        router.add("POST", "/favorites/hotels/migrate", this::migrate);
        router.add("POST", "/favorites/hotels/delete", this::delete);
        router.add("GET", "/favorites/hotels", this::list);
    }

    private synchronized Reply create(Request request) {
        Map<Integer, FavoriteHotel> favorites = favorites(HotelAuth.user(request));
        if (favorites == null) {
            return Reply.error(401, "not signed in");
        }
        FavoritesCreateRequest create;
        try {
            create = FavoritesCreateRequest.parseFrom(request.bodyBytes());
        } catch (InvalidProtocolBufferException e) {
            return Reply.error(400, "a FavoritesCreateRequest is expected");
        }
        FavoriteHotel favorite = keep(favorites, create.getHotelId());
        if (favorite == null) {
            return Reply.error(404, "no hotel " + create.getHotelId());
        }
        return Reply.bytes(200, PROTOBUF, FavoritesCreateResponse.newBuilder().setAddedFavorite(favorite).build().toByteArray());
    }

    private synchronized Reply migrate(Request request) {
        Map<Integer, FavoriteHotel> favorites = favorites(HotelAuth.user(request));
        if (favorites == null) {
            return Reply.error(401, "not signed in");
        }
        FavoritesMigrateRequest migrate;
        try {
            migrate = FavoritesMigrateRequest.parseFrom(request.bodyBytes());
        } catch (InvalidProtocolBufferException e) {
            return Reply.error(400, "a FavoritesMigrateRequest is expected");
        }
        FavoritesMigrateResponse.Builder answer = FavoritesMigrateResponse.newBuilder();
        for (int hotelId : migrate.getHotelIdsList()) {
            boolean kept = favorites.values().stream().anyMatch(favorite -> favorite.getHotelId() == hotelId);
            FavoriteHotel favorite = kept ? null : keep(favorites, hotelId);
            if (favorite != null) {
                answer.putAddedFavorites(favorite.getId(), favorite);
            }
        }
        return Reply.bytes(200, PROTOBUF, answer.build().toByteArray());
    }

    /** The user's favourites by id; null for no user. */
    private Map<Integer, FavoriteHotel> favorites(String user) {
        return user == null ? null : favoritesByUser.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    /** Keeps the hotel under a new favourite id with its city; null for a hotel not in hotels.txt. */
    private FavoriteHotel keep(Map<Integer, FavoriteHotel> favorites, int hotelId) {
        Integer cityId = cityByHotel.get(hotelId);
        if (cityId == null) {
            return null;
        }
        FavoriteHotel favorite = FavoriteHotel.newBuilder()
            .setId(++lastId)
            .setHotelId(hotelId)
            .setLocationId(cityId)
            .build();
        favorites.put(favorite.getId(), favorite);
        return favorite;
    }

    private synchronized Reply delete(Request request) {
        Map<Integer, FavoriteHotel> favorites = favorites(HotelAuth.user(request));
        if (favorites == null) {
            return Reply.error(401, "not signed in");
        }
        String id = request.query("id");
        FavoriteHotel favorite = id == null ? null : favorites.remove(Integer.parseInt(id));
        if (favorite == null) {
            return Reply.error(404, "no favourite " + id);
        }
        return Reply.bytes(200, PROTOBUF, FavoritesDeleteResponse.newBuilder()
            .setId(favorite.getId())
            .setHotelId(favorite.getHotelId())
            .build().toByteArray());
    }

    private synchronized Reply list(Request request) {
        Map<Integer, FavoriteHotel> favorites = favorites(HotelAuth.user(request));
        if (favorites == null) {
            return Reply.error(401, "not signed in");
        }
        return Reply.bytes(200, PROTOBUF, FavoritesGetResponse.newBuilder().putAllFavoriteHotels(favorites).build().toByteArray());
    }
}
