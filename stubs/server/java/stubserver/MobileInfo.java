// Stand-in for the app's mobile info server (MobileInfoApi.Service), for tests and the start
// command. Its endpoints sit under PREFIX; the app reaches them with
// NetworkModule.MOBILE_INFO_BASE_URL = server.url("mobile-info/"). Each line of the data file
// autofill_gates.txt is a gate's id and how many days before the request its autofill script
// changed, at midnight UTC (negative: not live yet); lines starting with '#' are comments. The list
// holds the gates live at the time of the request, and Last-Modified is the latest change among
// them, answered to HEAD (headers only) and to GET. partners_info.json answers the partners of
// partners_info.txt (a gate's id, label, phones, e-mails, help page and working hours, split by '|';
// phones and e-mails by ',').
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MobileInfo {

    public static final String PREFIX = "/mobile-info/";

    /** The format the app reads Last-Modified in. */
    private static final DateTimeFormatter LAST_MODIFIED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    private final Map<String, Integer> daysSinceChange = new LinkedHashMap<>();
    private final List<String[]> partners = new ArrayList<>();

    MobileInfo(Router router) {
        for (String line : StandInServer.dataLines("autofill_gates.txt")) {
            if (!line.startsWith("#")) {
                String[] fields = line.split("\\s+");
                daysSinceChange.put(fields[0], Integer.parseInt(fields[1]));
            }
        }
        for (String line : StandInServer.dataLines("partners_info.txt")) {
            if (!line.startsWith("#")) {
                partners.add(line.split("\\|"));
            }
        }
        router.add("HEAD", PREFIX + "autofill_gates.json", request -> gates(false));
        router.add("GET", PREFIX + "partners_info.json", request -> partners());
        router.add("GET", PREFIX + "autofill_gates.json", request -> gates(true));
    }

    /** The ids of the gates live now, in the order of the data file. */
    public List<String> liveGateIds() {
        List<String> ids = new ArrayList<>();
        daysSinceChange.forEach((id, days) -> {
            if (days >= 0) {
                ids.add(id);
            }
        });
        return ids;
    }

    /** When the latest live gate changed, or null when no gate is live. */
    public ZonedDateTime lastModified() {
        Integer fewestDays = null;
        for (String id : liveGateIds()) {
            int days = daysSinceChange.get(id);
            if (fewestDays == null || days < fewestDays) {
                fewestDays = days;
            }
        }
        return fewestDays == null ? null
                : LocalDate.now(ZoneOffset.UTC).minusDays(fewestDays).atStartOfDay(ZoneOffset.UTC);
    }

    private Reply gates(boolean withBody) {
        Reply reply;
        if (withBody) {
            JsonArray answer = new JsonArray();
            for (String id : liveGateIds()) {
                JsonObject gate = new JsonObject();
                gate.addProperty("id", id);
                answer.add(gate);
            }
            reply = Reply.json(200, answer);
        } else {
            reply = Reply.empty(200);
        }
        ZonedDateTime lastModified = lastModified();
        return lastModified == null ? reply : reply.header("Last-Modified", LAST_MODIFIED.format(lastModified));
    }

    private Reply partners() {
        JsonArray answer = new JsonArray();
        for (String[] fields : partners) {
            JsonObject partner = new JsonObject();
            partner.addProperty("id", fields[0]);
            partner.addProperty("label", fields[1]);
            partner.add("phone_numbers", array(fields[2]));
            partner.add("emails", array(fields[3]));
            partner.addProperty("helplink", fields[4]);
            partner.addProperty("working_hours", fields[5]);
            answer.add(partner);
        }
        return Reply.json(200, answer);
    }

    private static JsonArray array(String values) {
        JsonArray array = new JsonArray();
        for (String value : values.split(",")) {
            array.add(value);
        }
        return array;
    }
}
