// Stand-in for the app's mobile-tracking server (MobileTrackingService), for tests and the start
// command. Its endpoints sit under PREFIX; the app reaches them with
// MobileTrackingApi.TRACKING_BASE_URL = server.url("mobile-tracking/api/v1/"). The known apps come
// from the data file mobile_tracking_apps.txt.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MobileTracking {

    public static final String PREFIX = "/mobile-tracking/api/v1/";

    private final Set<String> apps = new LinkedHashSet<>();
    private final Map<String, JsonObject> installations = new LinkedHashMap<>();
    private final List<String> sdkInstallations = new ArrayList<>();
    private final List<JsonObject> tokenRelations = new ArrayList<>();
    private final Set<String> completed = new LinkedHashSet<>();

    MobileTracking(Router router) {
        for (String app : StandInServer.dataLines("mobile_tracking_apps.txt")) {
            apps.add(app.toLowerCase(Locale.ROOT));
        }
        router.add("POST", PREFIX + "installation_tracking/installations.json", this::installation)
            .add("POST", PREFIX + "installation_tracking/sdk_installations.json", this::sdkInstallation)
            .add("POST", PREFIX + "android/{app}/tokens_relations.json", this::tokenRelation)
            .add("PATCH", PREFIX + "android/{app}/installations/{token}/user_integration/complete.json", this::complete)
            .add("GET", PREFIX + "android/{app}/installations/{token}/user_integration.json", this::integration);
    }

    /** The bodies of the recorded installations, one per AppsFlyer device id, in order. */
    public synchronized List<JsonObject> installations() {
        return new ArrayList<>(installations.values());
    }

    /** The Client-Device-Info headers of the recorded SDK installations, in order. */
    public synchronized List<String> sdkInstallations() {
        return new ArrayList<>(sdkInstallations);
    }

    /** The bodies of the recorded token relations, in order. */
    public synchronized List<JsonObject> tokenRelations() {
        return new ArrayList<>(tokenRelations);
    }

    /** Whether the integration of a token was marked complete for an app. */
    private boolean isCompleted(String app, String token) {
        return completed.contains(app.toLowerCase(Locale.ROOT) + "/" + token);
    }

    private synchronized Reply installation(Request request) {
        JsonObject body = request.json();
        if (body == null || blank(body, "appsflyer_app_id") || blank(body, "appsflyer_device_id")) {
            return Reply.error(400, "appsflyer_app_id and appsflyer_device_id are required");
        }
        String deviceId = body.get("appsflyer_device_id").getAsString();
        if (!installations.containsKey(deviceId)) {
            installations.put(deviceId, body);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("installation_id", new ArrayList<>(installations.keySet()).indexOf(deviceId) + 1);
        return Reply.json(201, reply);
    }

    private synchronized Reply sdkInstallation(Request request) {
        String deviceInfo = request.header("Client-Device-Info");
        if (deviceInfo == null) {
            return Reply.error(400, "Client-Device-Info header is required");
        }
        sdkInstallations.add(deviceInfo);
        return Reply.empty(201);
    }

    private synchronized Reply tokenRelation(Request request) {
        if (!knownApp(request)) {
            return Reply.error(404, "unknown app: " + request.param("app"));
        }
        JsonObject body = request.json();
        if (body == null || blank(body, "token") || blank(body, "init_token")) {
            return Reply.error(400, "token and init_token are required");
        }
        tokenRelations.add(body);
        return Reply.empty(201);
    }

    private synchronized Reply complete(Request request) {
        if (!knownApp(request)) {
            return Reply.error(404, "unknown app: " + request.param("app"));
        }
        completed.add(request.param("app").toLowerCase(Locale.ROOT) + "/" + request.param("token"));
        return Reply.empty(200);
    }

    private synchronized Reply integration(Request request) {
        if (!knownApp(request)) {
            return Reply.error(404, "unknown app: " + request.param("app"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", request.param("token"));
        reply.addProperty("completed", isCompleted(request.param("app"), request.param("token")));
        return Reply.json(200, reply);
    }

    private boolean knownApp(Request request) {
        return apps.contains(request.param("app").toLowerCase(Locale.ROOT));
    }

    private static boolean blank(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty();
    }
}
