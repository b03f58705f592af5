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
package stubserver;

import com.calbelor.api.proto.CompleteResponse;
import com.calbelor.api.proto.Coords;
import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyMeta;
import com.calbelor.api.proto.CurrencyRatesResponse;
import com.calbelor.api.proto.Location;
import com.calbelor.api.proto.LocationTopResponse;
import com.calbelor.api.proto.MinpriceCalendarResponse;
import com.calbelor.api.proto.NearestLocationsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Hotels {

    private static final String PROTOBUF = "application/x-protobuf";

    private final List<String[]> currencies = new ArrayList<>();
    private final Map<String, Float> rates = new LinkedHashMap<>();
    private final List<String[]> cities = new ArrayList<>();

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
