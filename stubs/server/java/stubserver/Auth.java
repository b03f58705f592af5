// Stand-in for the flight API's sign-in (AuthService) and profile (ProfileService), for tests and
// the start command; at the root of the flight API (force_host and NetworkModule.AUTH_BASE_URL = server.baseUrl()). Each line of
// users.txt is a social network, the token its stand-in sign-in hands back, and the user's name
// and email, split by '|'. POST /auth/login with {network, token} answers a JWT made for that user
// and the profile; GET /profile answers the profile of the user named by "Authorization: Bearer",
// and PATCH /profile/settings changes that user's settings by their names, kept by the user's email.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class Auth {

    private final Map<String, String[]> usersByToken = new HashMap<>();
    private final Map<String, String[]> usersByJwt = new HashMap<>();
    private final Map<String, JsonObject> settingsByEmail = new HashMap<>();

    Auth(Router router) {
        for (String line : StandInServer.dataLines("users.txt")) {
            if (!line.startsWith("#")) {
                String[] fields = line.split("\\|");
                usersByToken.put(fields[0] + "|" + fields[1], fields);
            }
        }
        router.add("POST", "/auth/login", this::login);
        router.add("GET", "/profile", this::profile);
        router.add("PATCH", "/profile/settings", this::updateSettings);
    }

    private Reply login(Request request) {
        JsonObject params = request.json();
        String network = params.get("network").getAsString();
        String[] user = usersByToken.get(network + "|" + params.get("token").getAsString());
        if (user == null) {
            return Reply.error(401, "unknown token for " + network);
        }
        String jwt = jwt(user);
        usersByJwt.put(jwt, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("jwt", jwt);
        answer.add("profile", profileOf(user));
        return Reply.json(200, answer);
    }

    private Reply profile(Request request) {
        String header = request.header("Authorization");
        String[] user = header == null ? null : usersByJwt.get(header.replaceFirst("^Bearer ", ""));
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        return Reply.json(200, profileOf(user));
    }

    private synchronized Reply updateSettings(Request request) {
        String header = request.header("Authorization");
        String[] user = header == null ? null : usersByJwt.get(header.replaceFirst("^Bearer ", ""));
        JsonObject changes = request.json();
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        if (changes == null) {
            return Reply.error(400, "settings are a JSON object");
        }
        JsonObject settings = settingsByEmail.computeIfAbsent(user[3], email -> new JsonObject());
        changes.entrySet().forEach(change -> settings.add(change.getKey(), change.getValue()));
        return Reply.empty(204);
    }

    private static JsonObject profileOf(String[] user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", user[2]);
        profile.addProperty("email", user[3]);
        return profile;
    }

    /** An unsigned JWT naming the user by email. */
    private static String jwt(String[] user) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"sub\":\"" + user[3] + "\",\"network\":\"" + user[0] + "\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }
}
