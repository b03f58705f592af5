// Stand-in for the flight API's currencies (CurrenciesService), for tests and the start command.
// Its endpoint sits at the root of the flight API (the developer setting force_host =
// server.baseUrl()). Each line of the data file currencies.txt is a currency's code, whether it is
// offered first (1) or not (0), the countries that pay in it, and its name in English and in
// Russian, split by '|'; lines starting with '#' are comments. The answer names each currency in
// the language of the request's locale: Russian for "ru", English for any other. /currency_rates
// answers the rubles per unit of each currency of currency_rates.txt, by its code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Currencies {

    private final List<String[]> currencies = new ArrayList<>();
    private final JsonObject rates = new JsonObject();

    Currencies(Router router) {
        for (String line : StandInServer.dataLines("currencies.txt")) {
            if (!line.startsWith("#")) {
                currencies.add(line.split("\\s+", 4));
            }
        }
        for (String line : StandInServer.dataLines("currency_rates.txt")) {
            if (!line.startsWith("#")) {
                rates.addProperty(line.split("\\|")[0], Double.parseDouble(line.split("\\|")[1]));
            }
        }
        router.add("GET", "/currencies", this::list);
        router.add("GET", "/currency_rates", request -> Reply.json(200, rates));
    }

    private Reply list(Request request) {
        String locale = request.query("locale");
        if (locale == null) {
            return Reply.error(400, "locale is required");
        }
        int nameIndex = locale.toLowerCase().startsWith("ru") ? 1 : 0;
        JsonArray answer = new JsonArray();
        for (String[] fields : currencies) {
            JsonObject currency = new JsonObject();
            currency.addProperty("code", fields[0]);
            currency.addProperty("name", fields[3].split("\\|")[nameIndex]);
            JsonArray countries = new JsonArray();
            for (String country : fields[2].split(",")) {
                countries.add(country);
            }
            currency.add("countries", countries);
            currency.addProperty("popular", fields[1].equals("1"));
            answer.add(currency);
        }
        return Reply.json(200, answer);
    }
}
