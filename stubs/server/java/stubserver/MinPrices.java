// Stand-in for the app's min prices server (MinPricesService), for tests and the start command.
// Its endpoint sits under PREFIX; the app reaches it with
// NetworkModule.MIN_PRICES_BASE_URL = server.url("min-prices/"). Each line of the data file
// min_prices.txt is a pair of cities, the base one-way price between them (either way) and the days
// of the week with flights (1 = Monday). A day's one-way price is the base price raised for late
// bookings and for Fridays, Saturdays and Sundays, lowered for Tuesdays and Wednesdays and for
// early bookings, with a small ripple by the date; days before today, more than a year ahead or
// without flights have no price.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MinPrices {

    public static final String PREFIX = "/min-prices/";

    private static final class Route {
        final int basePrice;
        final String weekDays;

        Route(int basePrice, String weekDays) {
            this.basePrice = basePrice;
            this.weekDays = weekDays;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    MinPrices(Router router) {
        for (String line : StandInServer.dataLines("min_prices.txt")) {
            String[] fields = line.split("\\s+");
            Route route = new Route(Integer.parseInt(fields[2]), fields[3]);
            routes.put(key(fields[0], fields[1]), route);
            routes.put(key(fields[1], fields[0]), route);
        }
        router.add("GET", PREFIX + "month_prices", this::monthPrices);
    }

    /** The one-way price from origin to destination on the day, or null when that day has none. */
    public Integer oneWayPrice(String origin, String destination, LocalDate day) {
        Route route = routes.get(key(origin, destination));
        LocalDate today = LocalDate.now();
        long daysAhead = ChronoUnit.DAYS.between(today, day);
        if (route == null || daysAhead < 0 || daysAhead > 365
                || route.weekDays.indexOf((char) ('0' + day.getDayOfWeek().getValue())) < 0) {
            return null;
        }
        double price = route.basePrice;
        if (daysAhead < 7) {
            price *= 1.5;
        } else if (daysAhead < 21) {
            price *= 1.2;
        } else if (daysAhead >= 60) {
            price *= 0.9;
        }
        DayOfWeek dayOfWeek = day.getDayOfWeek();
        if (dayOfWeek == DayOfWeek.FRIDAY || dayOfWeek == DayOfWeek.SUNDAY) {
            price *= 1.25;
        } else if (dayOfWeek == DayOfWeek.SATURDAY) {
            price *= 1.1;
        } else if (dayOfWeek == DayOfWeek.TUESDAY || dayOfWeek == DayOfWeek.WEDNESDAY) {
            price *= 0.85;
        }
        price *= 1 + ((day.getDayOfYear() * 37) % 11 - 5) / 100.0;
        return (int) Math.round(price / 10) * 10;
    }

    /**
     * One way: a price for each depart day of the month. Round trip: the depart date fixed, a price
     * (both legs) for each return day of the month from the depart date on; or the return date
     * fixed, for each depart day up to it.
     */
    private Reply monthPrices(Request request) {
        String origin = request.query("origin");
        String destination = request.query("destination");
        String oneWay = request.query("one_way");
        YearMonth month;
        LocalDate departDate;
        LocalDate returnDate;
        try {
            month = YearMonth.parse(String.valueOf(request.query("month")));
            departDate = date(request.query("depart_date"));
            returnDate = date(request.query("return_date"));
        } catch (DateTimeParseException e) {
            return Reply.error(400, "month is yyyy-MM, dates are yyyy-MM-dd");
        }
        if (origin == null || destination == null || oneWay == null) {
            return Reply.error(400, "origin, destination and one_way are required");
        }
        boolean isOneWay = Boolean.parseBoolean(oneWay);
        if (!isOneWay && departDate == null && returnDate == null) {
            return Reply.error(400, "a round trip needs depart_date or return_date");
        }
        JsonArray prices = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            LocalDate day = month.atDay(d);
            LocalDate depart = isOneWay || departDate == null ? day : departDate;
            LocalDate back = isOneWay ? null : returnDate == null || departDate != null ? day : returnDate;
            if (back != null && back.isBefore(depart)) {
                continue;
            }
            Integer price = oneWayPrice(origin, destination, depart);
            Integer backPrice = back == null ? Integer.valueOf(0) : oneWayPrice(destination, origin, back);
            if (price == null || backPrice == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("depart_date", depart.toString());
            if (back != null) {
                item.addProperty("return_date", back.toString());
            }
            item.addProperty("price", price + backPrice);
            prices.add(item);
        }
        return Reply.json(200, prices);
    }

    private static LocalDate date(String value) {
        return value == null ? null : LocalDate.parse(value);
    }

    private static String key(String origin, String destination) {
        return origin.toUpperCase(Locale.ROOT) + "-" + destination.toUpperCase(Locale.ROOT);
    }
}
