// Stand-in for the app's servers, for tests and the start command: one received request as the
// server recorded it (method, path, query, headers, body) and the status it was answered with.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {

    private final String method;
    private final String rawPath;
    private final String rawQuery;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    Map<String, String> params = Collections.emptyMap();
    volatile int status;

    Request(String method, String rawPath, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.rawPath = rawPath;
        this.rawQuery = rawQuery;
        this.headers = headers;
        this.body = body;
    }

    public String method() { return method; }

    /** The path as sent, still percent-encoded, e.g. "/mobile-tracking/api/v1/...". */
    public String path() { return rawPath; }

    /** The values of a query parameter, decoded, in order; empty when absent. */
    public List<String> queries(String name) {
        List<String> values = new ArrayList<>();
        if (rawQuery == null) {
            return values;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (key.equals(name)) {
                values.add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    /** The first value of a query parameter, decoded; null when absent. */
    public String query(String name) {
        List<String> values = queries(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** The first value of a header, its name compared case-insensitively; null when absent. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The body as sent, as UTF-8 text. */
    public String body() { return new String(body, StandardCharsets.UTF_8); }

    /** The body as sent, its bytes (e.g. a protobuf message). */
    public byte[] bodyBytes() { return body; }

    /** The body as a JSON object, or null when it is empty or not a JSON object. */
    public JsonObject json() {
        try {
            JsonElement element = JsonParser.parseString(body());
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A {name} segment of the matched route's pattern, decoded. */
    public String param(String name) { return params.get(name); }

    /** The status the server answered with (0 while it is being handled). */
    public int status() { return status; }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The path's segments, each percent-decoded on its own (an encoded '/' stays in its segment). */
    List<String> segments() {
        List<String> segments = new ArrayList<>();
        for (String s : rawPath.split("/", -1)) {
            try {
                segments.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                segments.add(s);
            }
        }
        return segments;
    }
}
