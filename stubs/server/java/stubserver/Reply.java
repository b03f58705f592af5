// Stand-in for the app's servers, for tests and the start command: a reply, a status and a JSON
// body (or none), and any headers of its own.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    final int status;
    final JsonElement body;
    /** A page's text, sent as HTML instead of a JSON body. */
    String html;
    /** A binary body (e.g. a protobuf message) and its content type, instead of a JSON body. */
    byte[] bytes;
    String contentType;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, body);
    }

    public static Reply html(int status, String html) {
        Reply reply = new Reply(status, null);
        reply.html = html;
        return reply;
    }

    public static Reply bytes(int status, String contentType, byte[] bytes) {
        Reply reply = new Reply(status, null);
        reply.contentType = contentType;
        reply.bytes = bytes;
        return reply;
    }

    public static Reply empty(int status) {
        return new Reply(status, null);
    }

    /** This reply with a header added. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(status, body);
    }
}
