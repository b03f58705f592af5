// Stand-in for the Regula OCR server (RegulaService), for tests and the start command. Its
// endpoints sit under PREFIX; the app reaches it with NetworkModule.REGULA_BASE_URL =
// server.url("regula/"). It cannot read a photo: the "image" it is sent is the text of the
// passport's two MRZ lines (44 characters each, '<' as filler), Base64 encoded, and it reads those
// lines as the machine-readable zone of a passport. Signing in hands out a token in the X-Token
// header, which the transaction endpoints require. A transaction whose lines are not a passport's
// MRZ fails (status 4); otherwise it is done at once (status 3) and its result is the MRZ fields as
// the OCR's XML.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Regula {

    public static final String PREFIX = "/regula/";

    static final int STATUS_DONE = 3;
    static final int STATUS_FAILED = 4;

    // Field type codes of the OCR's text fields.
    private static final int DOCUMENT_CLASS_CODE = 0;
    private static final int ISSUING_STATE_CODE = 1;
    private static final int DOCUMENT_NUMBER = 2;
    private static final int DATE_OF_EXPIRY = 3;
    private static final int DATE_OF_BIRTH = 5;
    private static final int SURNAME = 8;
    private static final int GIVEN_NAMES = 9;
    private static final int SEX = 12;
    private static final int NATIONALITY_CODE = 26;

    private final AtomicInteger ids = new AtomicInteger();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Transaction id to the result XML; null (absent) for a transaction that failed. */
    private final Map<String, String> results = new ConcurrentHashMap<>();
    private final Set<String> transactions = ConcurrentHashMap.newKeySet();

    Regula(Router router) {
        router.add("POST", PREFIX + "Authentication/Authenticate", this::authenticate);
        router.add("POST", PREFIX + "Transaction/SubmitTransaction", this::submit);
        router.add("GET", PREFIX + "Transaction/GetTransactionStatus", this::status);
        router.add("GET", PREFIX + "Transaction/GetTransactionResult", this::result);
    }

    private Reply authenticate(Request request) {
        JsonObject body = request.json();
        if (body == null || !body.has("UserId") || !body.has("Password")) {
            return Reply.error(400, "UserId and Password are required");
        }
        String token = "token-" + ids.incrementAndGet();
        tokens.add(token);
        return Reply.empty(200).header("X-Token", token);
    }

    private Reply submit(Request request) {
        if (!tokens.contains(String.valueOf(request.header("X-Token")))) {
            return Reply.error(401, "sign in first");
        }
        JsonArray items;
        try {
            JsonElement body = JsonParser.parseString(request.body());
            items = body.isJsonArray() ? body.getAsJsonArray() : null;
        } catch (JsonParseException e) {
            items = null;
        }
        if (items == null || items.size() == 0 || !items.get(0).isJsonObject()
                || !items.get(0).getAsJsonObject().has("Base64ImageString")) {
            return Reply.error(400, "a list of images, each with its Base64ImageString");
        }
        String id = String.valueOf(ids.incrementAndGet());
        transactions.add(id);
        String xml = readMrz(items.get(0).getAsJsonObject().get("Base64ImageString").getAsString());
        if (xml != null) {
            results.put(id, xml);
        }
        return Reply.json(200, new JsonPrimitive(id));
    }

    private Reply status(Request request) {
        if (!tokens.contains(String.valueOf(request.header("X-Token")))) {
            return Reply.error(401, "sign in first");
        }
        String id = request.query("transactionId");
        if (!transactions.contains(String.valueOf(id))) {
            return Reply.error(404, "no such transaction: " + id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Status", results.containsKey(id) ? STATUS_DONE : STATUS_FAILED);
        return Reply.json(200, body);
    }

    private Reply result(Request request) {
        if (!tokens.contains(String.valueOf(request.header("X-Token")))) {
            return Reply.error(401, "sign in first");
        }
        String xml = results.get(String.valueOf(request.query("transactionId")));
        if (xml == null) {
            return Reply.error(404, "no results for this transaction");
        }
        JsonArray body = new JsonArray();
        body.add(xml);
        return Reply.json(200, body);
    }

    /**
     * The result XML of a passport's two MRZ lines, or null when the text is not that.
     */
    static String readMrz(String base64) {
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\\R")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        if (lines.size() != 2 || lines.get(0).length() != 44 || lines.get(1).length() != 44
                || lines.get(0).charAt(0) != 'P') {
            return null;
        }
        String first = lines.get(0);
        String second = lines.get(1);
        String names = first.substring(5);
        int split = names.indexOf("<<");
        String surname = split < 0 ? names : names.substring(0, split);
        String givenNames = split < 0 ? "" : names.substring(split + 2);

        StringBuilder xml = new StringBuilder("<DOC_MRZ_OCR_DATA>");
        field(xml, DOCUMENT_CLASS_CODE, strip(first.substring(0, 2)));
        field(xml, ISSUING_STATE_CODE, strip(first.substring(2, 5)));
        field(xml, SURNAME, strip(surname));
        field(xml, GIVEN_NAMES, strip(givenNames));
        field(xml, DOCUMENT_NUMBER, strip(second.substring(0, 9)));
        field(xml, NATIONALITY_CODE, strip(second.substring(10, 13)));
        field(xml, DATE_OF_BIRTH, second.substring(13, 19));
        field(xml, SEX, second.substring(20, 21));
        field(xml, DATE_OF_EXPIRY, second.substring(21, 27));
        return xml.append("</DOC_MRZ_OCR_DATA>").toString();
    }

    /** Filler '<' read as spaces, the ends trimmed. */
    private static String strip(String value) {
        return value.replace('<', ' ').trim().replaceAll(" +", " ");
    }

    private static void field(StringBuilder xml, int type, String text) {
        xml.append("<Document_Text_Data_Field><FieldType>").append(type)
                .append("</FieldType><LCID>0</LCID><Buf_Text>")
                .append(text.replace("&", "&amp;").replace("<", "&lt;"))
                .append("</Buf_Text></Document_Text_Data_Field>");
    }
}
