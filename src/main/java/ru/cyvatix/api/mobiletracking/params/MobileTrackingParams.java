/*
 * The request body is built field by field through Builder. Gson writes the four public fields
 * under their snake_case names, and a field never set stays null.
 */
package ru.cyvatix.api.mobiletracking.params;

import com.google.gson.annotations.SerializedName;

import ru.cyvatix.core.ads.api.entity.ClientInfo;

/**
 * The body of an install report: the AppsFlyer ids, the client info and the device model.
 */
public class MobileTrackingParams {

    @SerializedName("appsflyer_app_id")
    public String appsflyerAppId;
    @SerializedName("appsflyer_device_id")
    public String appsflyerDeviceId;
    @SerializedName("client_info")
    public ClientInfo clientInfo;
    @SerializedName("device_type")
    public String deviceType;

    public static class Builder {

        /**
         * The builder owns one params object from the start, and each setter writes straight into
         * it.
         */
        private final MobileTrackingParams params = new MobileTrackingParams();

        public Builder appsflyerAppId(String appsflyerAppId) {
            params.appsflyerAppId = appsflyerAppId;
            return this;
        }

        public Builder appsflyerDeviceId(String appsflyerDeviceId) {
            params.appsflyerDeviceId = appsflyerDeviceId;
            return this;
        }

        public Builder clientInfo(ClientInfo clientInfo) {
            params.clientInfo = clientInfo;
            return this;
        }

        public Builder deviceType(String deviceType) {
            params.deviceType = deviceType;
            return this;
        }

        /**
         * build returns that same object, not a copy. Setter calls made after build still change
         * it, and repeated builds return one instance.
         */
        public MobileTrackingParams build() {
            return params;
        }
    }
}
