// Stand-in for the hotel account's settings (the app's AccountService), at the hotel API's root
// (server.baseUrl()), answering protobuf (com.calbelor.api.proto): GET /account/settings answers
// the kept settings (none chosen at first); POST /account/settings/actualize with a
// SettingsActualizeRequest keeps its currency, price mode and unit system when they are not empty,
// and its dormitory setting when it carries none of those (the app sends one setting a request).
// Each user's settings are kept apart, under the user of the bearer JWT (HotelAuth.user); a request
// without one is refused. Kept for the life of the server.
package stubserver;

import com.calbelor.api.proto.AccountSettings;
import com.calbelor.api.proto.SettingsActualizeRequest;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

final class HotelAccountSettings {

    private static final String PROTOBUF = "application/x-protobuf";

    private final Map<String, AccountSettings> settingsByUser = new HashMap<>();

    HotelAccountSettings(Router router) {
        router.add("GET", "/account/settings", this::settings);
        router.add("POST", "/account/settings/actualize", this::actualize);
    }

    private synchronized Reply settings(Request request) {
        String user = HotelAuth.user(request);
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        return Reply.bytes(200, PROTOBUF, settingsByUser.getOrDefault(user, AccountSettings.getDefaultInstance()).toByteArray());
    }

    private synchronized Reply actualize(Request request) {
        String user = HotelAuth.user(request);
        if (user == null) {
            return Reply.error(401, "not signed in");
        }
        AccountSettings changes;
        try {
            changes = SettingsActualizeRequest.parseFrom(request.bodyBytes()).getSettings();
        } catch (InvalidProtocolBufferException e) {
            return Reply.error(400, "a SettingsActualizeRequest is expected");
        }
        AccountSettings.Builder kept = settingsByUser.getOrDefault(user, AccountSettings.getDefaultInstance()).toBuilder();
        boolean named = false;
        if (!changes.getCurrency().getValue().isEmpty()) {
            kept.setCurrency(changes.getCurrency());
            named = true;
        }
        if (!changes.getDisplayPricesMode().getValue().isEmpty()) {
            kept.setDisplayPricesMode(changes.getDisplayPricesMode());
            named = true;
        }
        if (!changes.getUnitSystem().getValue().isEmpty()) {
            kept.setUnitSystem(changes.getUnitSystem());
            named = true;
        }
        if (!named && changes.hasDormitoryAndSharedBathroomsEnabled()) {
            kept.setDormitoryAndSharedBathroomsEnabled(changes.getDormitoryAndSharedBathroomsEnabled());
        }
        settingsByUser.put(user, kept.build());
        return Reply.bytes(200, PROTOBUF, kept.build().toByteArray());
    }
}
