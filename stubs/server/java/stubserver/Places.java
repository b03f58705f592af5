// Stand-in for the app's places server (PlacesService), for tests and the start command: search
// by name, the airports closest to places without flights, and the airports nearest to a point.
// Its endpoints sit at the server's root; the app reaches them with
// NetworkModule.PLACES_BASE_URL = server.baseUrl(). The places come from the data file places.txt;
// the city of the request's address (this machine) from default_city.txt.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

public final class Places {

    /** How many airports a place without flights is offered. */
    private static final int CLOSEST_AIRPORTS = 3;
    /** How far from a point its nearest airports may be, in kilometres. */
    private static final double NEAREST_RADIUS_KM = 300;
    private static final double EARTH_RADIUS_KM = 6371;

    private static final class Place {
        String kind;
        String code;
        String nameEn;
        String nameRu;
        String cityCode;
        String countryCode;
        String state;
        double latitude;
        double longitude;
        int weight;
        String flights;

        boolean searchable() {
            return flights.equals("searchable");
        }

        boolean hasFlights() {
            return !flights.equals("none");
        }

        String name(boolean ru) {
            return ru ? nameRu : nameEn;
        }
    }

    private final List<Place> places = new ArrayList<>();

    Places(Router router) {
        for (String line : StandInServer.dataLines("places.txt")) {
            if (line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            Place place = new Place();
            place.kind = f[0];
            place.code = f[1].equals("-") ? null : f[1];
            place.nameEn = f[2];
            place.nameRu = f[3];
            place.cityCode = f[4].isEmpty() ? null : f[4];
            place.countryCode = f[5];
            place.state = f[6].isEmpty() ? null : f[6];
            place.latitude = Double.parseDouble(f[7]);
            place.longitude = Double.parseDouble(f[8]);
            place.weight = Integer.parseInt(f[9]);
            place.flights = f[10];
            places.add(place);
        }
        router.add("GET", "/places/autocomplete", request -> autocomplete(request, true))
            .add("GET", "/places/autocomplete/all", request -> autocomplete(request, false))
            .add("GET", "/places/closest", this::closest)
            .add("GET", "/places/nearest", this::nearest);
    }

    /**
     * The places of the asked types one of whose names or codes starts with the term, heaviest
     * first: only searchable ones, or all that have flights.
     */
    private Reply autocomplete(Request request, boolean searchableOnly) {
        String term = request.query("term");
        if (term == null || term.trim().isEmpty()) {
            return Reply.error(400, "term is required");
        }
        List<String> types = request.queries("types[]");
        boolean ru = isRussian(request.query("locale"));
        JsonArray reply = new JsonArray();
        places.stream()
            .filter(p -> searchableOnly ? p.searchable() : p.hasFlights())
            .filter(p -> types.isEmpty() || types.contains(p.kind))
            .filter(p -> matches(p, term))
            .sorted(Comparator.comparingInt((Place p) -> p.weight).reversed())
            .forEach(p -> reply.add(toJson(p, ru)));
        return Reply.json(200, reply);
    }

    /**
     * The places without flights that match the term, each with the airports nearest to it.
     */
    private Reply closest(Request request) {
        String term = request.query("term");
        if (term == null || term.trim().isEmpty()) {
            return Reply.error(400, "term is required");
        }
        boolean ru = isRussian(request.query("locale"));
        JsonArray reply = new JsonArray();
        for (Place place : places) {
            if (place.hasFlights() || !matches(place, term)) {
                continue;
            }
            JsonObject closest = new JsonObject();
            closest.addProperty("code", place.code);
            closest.addProperty("name", place.name(ru));
            closest.add("coordinates", coordinates(place.latitude, place.longitude));
            JsonArray nearest = new JsonArray();
            airportsByDistance(place.latitude, place.longitude).stream()
                .limit(CLOSEST_AIRPORTS)
                .forEach(p -> nearest.add(toJson(p, ru)));
            closest.add("nearest_places", nearest);
            reply.add(closest);
        }
        return Reply.json(200, reply);
    }

    /**
     * The airports with flights within NEAREST_RADIUS_KM of the point, nearest first. Without a
     * point, the request's address gives it: the default city, which comes first.
     */
    private Reply nearest(Request request) {
        boolean ru = isRussian(request.query("locale"));
        JsonArray reply = new JsonArray();
        double latitude;
        double longitude;
        if (request.query("latitude") == null && request.query("longitude") == null) {
            Place city = city(defaultCity());
            reply.add(toJson(city, ru));
            latitude = city.latitude;
            longitude = city.longitude;
        } else {
            try {
                latitude = Double.parseDouble(request.query("latitude"));
                longitude = Double.parseDouble(request.query("longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                return Reply.error(400, "latitude and longitude are required");
            }
        }
        airportsByDistance(latitude, longitude).stream()
            .filter(p -> distanceKm(latitude, longitude, p.latitude, p.longitude) <= NEAREST_RADIUS_KM)
            .forEach(p -> reply.add(toJson(p, ru)));
        return Reply.json(200, reply);
    }

    /** The code of the city that every request's address lies in (default_city.txt). */
    static String defaultCity() {
        return StandInServer.dataLines("default_city.txt").stream()
            .filter(line -> !line.startsWith("#"))
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("default_city.txt names no city"));
    }

    private List<Place> airportsByDistance(double latitude, double longitude) {
        return places.stream()
            .filter(p -> p.kind.equals("airport") && p.hasFlights())
            .sorted(Comparator.comparingDouble(p -> distanceKm(latitude, longitude, p.latitude, p.longitude)))
            .collect(Collectors.toList());
    }

    private boolean matches(Place place, String term) {
        String prefix = term.trim().toLowerCase(Locale.ROOT);
        for (String index : indexStrings(place)) {
            if (index.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Both names and the code of the place; an airport adds its city's names, a city its airports' codes. */
    private Set<String> indexStrings(Place place) {
        Set<String> strings = new LinkedHashSet<>();
        addIndex(strings, place.nameEn, place.nameRu, place.code);
        if (place.kind.equals("airport")) {
            Place city = city(place.cityCode);
            if (city != null) {
                addIndex(strings, city.nameEn, city.nameRu, null);
            }
        } else if (place.kind.equals("city") && place.code != null) {
            for (Place airport : airports(place.code)) {
                addIndex(strings, null, null, airport.code);
            }
        }
        return strings;
    }

    private static void addIndex(Set<String> strings, String... values) {
        for (String value : values) {
            if (value != null) {
                strings.add(value.toLowerCase(Locale.ROOT));
            }
        }
    }

    private JsonObject toJson(Place place, boolean ru) {
        JsonObject json = new JsonObject();
        json.addProperty("code", place.code);
        json.addProperty("type", place.kind);
        json.addProperty("name", place.name(ru));
        Place city = place.kind.equals("airport") ? city(place.cityCode) : place.kind.equals("city") ? place : null;
        if (city != null) {
            json.addProperty("city_code", city.code);
            json.addProperty("city_name", city.name(ru));
        }
        Place country = country(place.countryCode);
        json.addProperty("country_code", place.countryCode);
        json.addProperty("country_name", country == null ? null : country.name(ru));
        json.addProperty("state_code", place.state);
        if (place.kind.equals("city") && place.code != null) {
            List<Place> airports = airports(place.code);
            if (airports.size() == 1) {
                json.addProperty("main_airport_name", airports.get(0).name(ru));
            }
        }
        JsonArray index = new JsonArray();
        indexStrings(place).forEach(index::add);
        json.add("index_strings", index);
        json.add("coordinates", coordinates(place.latitude, place.longitude));
        json.addProperty("weight", place.weight);
        json.addProperty("searchable", place.searchable());
        return json;
    }

    private static JsonObject coordinates(double latitude, double longitude) {
        JsonObject json = new JsonObject();
        json.addProperty("latitude", latitude);
        json.addProperty("longitude", longitude);
        return json;
    }

    private Place city(String code) {
        return find("city", code);
    }

    private Place country(String code) {
        return find("country", code);
    }

    private Place find(String kind, String code) {
        for (Place place : places) {
            if (place.kind.equals(kind) && code != null && code.equals(place.code)) {
                return place;
            }
        }
        return null;
    }

    private List<Place> airports(String cityCode) {
        return places.stream()
            .filter(p -> p.kind.equals("airport") && cityCode.equals(p.cityCode))
            .collect(Collectors.toList());
    }

    /** The distance between two cities in whole kilometres, or null when either is unknown. */
    Integer distanceKm(String fromCity, String toCity) {
        Place from = city(fromCity);
        Place to = city(toCity);
        return from == null || to == null ? null
            : (int) Math.round(distanceKm(from.latitude, from.longitude, to.latitude, to.longitude));
    }

    private static boolean isRussian(String locale) {
        return locale != null && locale.toLowerCase(Locale.ROOT).startsWith("ru");
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }
}
