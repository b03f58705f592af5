// Stand-in for the hotel gates' web sites and their additional info, for tests and the start
// command. /gates/ads_filtration_dependencies answers, for each gate of hotel_gate_pages.txt, the
// pattern of its booking confirmation URLs (no scripts). A gate's booking page,
// GET /hotel-gates/{gate}/book?hotel_id=&room_id=&price=, shows the hotel (hotels.txt), the gate
// (hotel_gates.txt), the room and the price, with a form that leads to the gate's confirmation page
// (its path in hotel_gate_pages.txt), which confirms the booking of that hotel and room.
// Hotels.java's /search/click links to the booking page through bookingUrl.
package stubserver;

import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotelGatePages {

    private final Map<String, String[]> pages = new LinkedHashMap<>();
    private final List<String[]> hotels = new ArrayList<>();
    private final List<String[]> gates = new ArrayList<>();

    HotelGatePages(Router router) {
        hotels.addAll(table("hotels.txt"));
        gates.addAll(table("hotel_gates.txt"));
        for (String[] page : table("hotel_gate_pages.txt")) {
            pages.put(page[0], page);
            router.add("GET", page[1], this::confirmation);
        }
        router.add("GET", "/gates/ads_filtration_dependencies", this::additionalInfo);
        router.add("GET", "/hotel-gates/{gate}/book", this::bookingPage);
    }

    /** The gate's booking page of the hotel's room on host, or "" when the gate has none. */
    String bookingUrl(String host, String gateId, String hotelId, int roomId, long price) {
        if (!pages.containsKey(gateId)) {
            return "";
        }
        return "http://" + host + "/hotel-gates/" + gateId + "/book?hotel_id=" + hotelId + "&room_id=" + roomId
                + "&price=" + price;
    }

    private Reply additionalInfo(Request request) {
        GatesAdsFiltrationDependenciesResponse.Builder answer = GatesAdsFiltrationDependenciesResponse.newBuilder();
        for (String[] page : pages.values()) {
            answer.addDependencies(GatesAdsFiltrationDependenciesResponse.Dependencies.newBuilder()
                    .setGateId(Integer.parseInt(page[0]))
                    .addConfirmationUrlIcuRegexps(page[2]));
        }
        return Reply.bytes(200, "application/x-protobuf", answer.build().toByteArray());
    }

    private Reply bookingPage(Request request) {
        String[] page = pages.get(request.param("gate"));
        String[] hotel = row(hotels, request.query("hotel_id"));
        if (page == null || hotel == null || request.query("room_id") == null) {
            return Reply.html(404, "<html><body><h1>Offer not found</h1></body></html>");
        }
        return Reply.html(200, "<html><body><h1>" + row(gates, page[0])[1] + "</h1>"
                + "<p>" + hotel[2] + ", room " + request.query("room_id") + "</p>"
                + "<p>" + request.query("price") + "</p>"
                + "<form method=\"get\" action=\"" + page[1] + "\">"
                + "<input type=\"hidden\" name=\"hotel_id\" value=\"" + hotel[0] + "\">"
                + "<input type=\"hidden\" name=\"room_id\" value=\"" + request.query("room_id") + "\">"
                + "<button type=\"submit\">Book</button></form></body></html>");
    }

    private Reply confirmation(Request request) {
        String[] hotel = row(hotels, request.query("hotel_id"));
        if (hotel == null || request.query("room_id") == null) {
            return Reply.html(404, "<html><body><h1>Offer not found</h1></body></html>");
        }
        return Reply.html(200, "<html><body><h1>Booking confirmed</h1><p>" + hotel[2] + ", room "
                + request.query("room_id") + "</p></body></html>");
    }

    private static String[] row(List<String[]> rows, String id) {
        return rows.stream().filter(r -> r[0].equals(id)).findFirst().orElse(null);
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
}
