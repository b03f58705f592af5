// Stand-in for the hotel API (com.calbelor.api.CalbelorService), for tests and the start command.
// Its paths start with "/" and so sit at the root of the host that the hotel developer settings'
// API URL names (server.baseUrl()). It answers protobuf messages (the app's generated
// com.calbelor.api.proto classes). /currency/info lists the currencies of hotel_currencies.txt
// (with fields=meta) and the rate of each from currency_rates.txt: rubles per unit, one base for
// all. /currency/rates answers its message, which has no fields yet.
package stubserver;

import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyMeta;
import com.calbelor.api.proto.CurrencyRatesResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Hotels {

    private static final String PROTOBUF = "application/x-protobuf";

    private final List<String[]> currencies = new ArrayList<>();
    private final Map<String, Float> rates = new LinkedHashMap<>();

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
        router.add("GET", "/currency/info", this::currencyInfo);
        router.add("GET", "/currency/rates", this::currencyRates);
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
}
