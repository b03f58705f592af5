// Stand-in for the hotel auth service (the app's AuthService, at server.url("hotel-auth/")) and
// the hotel account's info (AccountService's GET /account/info, at the hotel API's root). Each line
// of users.txt is a social network, the token its stand-in sign-in hands back, and the user's name
// and email, split by '|'. POST /hotel-auth/login with {network, token} answers {jwt} made for that
// user; GET /account/info answers the AccountInfoResponse (protobuf) of the user named by
// "Authorization: Bearer <jwt>". The hotel account's other stand-ins keep each user's data under
// the user that the bearer JWT names (user()).
package stubserver;

import com.calbelor.api.proto.AccountInfoResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class HotelAuth {

    private static final String PROTOBUF = "application/x-protobuf";

    private final Map<String, String[]> usersByToken = new HashMap<>();
    private final Map<String, String[]> usersByJwt = new HashMap<>();

    HotelAuth(Router router) {
        for (String line : StandInServer.dataLines("users.txt")) {
            if (!line.startsWith("#")) {
                String[] fields = line.split("\\|");
                usersByToken.put(fields[0] + "|" + fields[1], fields);
            }
        }
        router.add("POST", "/hotel-auth/login", this::login);
        router.add("GET", "/account/info", this::accountInfo);
    }

    private synchronized Reply login(Request request) {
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
        return Reply.json(200, answer);
    }

    private synchronized Reply accountInfo(Request request) {
        String header = request.header("Authorization");
        String[] user = header == null ? null : usersByJwt.get(header.replaceFirst("^Bearer ", ""));
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        return Reply.bytes(200, PROTOBUF, AccountInfoResponse.newBuilder()
            .setId(user[3])
            .setName(user[2])
            .build().toByteArray());
    }

    /** The email of the user that the request's "Authorization: Bearer <jwt>" names, or null. */
    static String user(Request request) {
        String header = request.header("Authorization");
        String[] parts = header == null ? new String[0] : header.replaceFirst("^Bearer ", "").split("\\.");
        if (parts.length < 2) {
            return null;
        }
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        return JsonParser.parseString(payload).getAsJsonObject().get("sub").getAsString();
    }

    /** An unsigned JWT naming the user by email, for the hotel account. */
    private static String jwt(String[] user) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"sub\":\"" + user[3] + "\",\"aud\":\"hotels\",\"network\":\"" + user[0] + "\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }
}
