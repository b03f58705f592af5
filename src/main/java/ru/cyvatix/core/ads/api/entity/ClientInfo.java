/*
 * A mutable bag of string fields, filled through the nested Builder and serialized by Gson.
 * Annotated fields go out under snake_case keys such as app_version, mcc and mnc, and the others
 * under their own names. Every field is optional, and one that is never set stays null.
 */
package ru.cyvatix.core.ads.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What the app tells the servers about itself and the device.
 */
public class ClientInfo {

    public String app;
    @SerializedName("app_version")
    public String appVersion;
    public String marker;
    @SerializedName("os_version")
    public String osVersion;
    public String os;
    @SerializedName("mcc")
    public String mobileCountryCode;
    @SerializedName("mnc")
    public String mobileNetworkCode;
    public String resolution;
    @SerializedName("package_name")
    public String packageName;
    public String host;
    public String locale;
    public String platform;
    public String token;

    /**
     * Each setter writes straight into the one ClientInfo created with this builder and returns
     * the builder. Calls therefore chain in any order, and a later call for the same field
     * overwrites the earlier value.
     */
    public static class Builder {

        private final ClientInfo clientInfo = new ClientInfo();

        public Builder app(String app) {
            clientInfo.app = app;
            return this;
        }

        public Builder appVersion(String appVersion) {
            clientInfo.appVersion = appVersion;
            return this;
        }

        public Builder marker(String marker) {
            clientInfo.marker = marker;
            return this;
        }

        public Builder osVersion(String osVersion) {
            clientInfo.osVersion = osVersion;
            return this;
        }

        public Builder os(String os) {
            clientInfo.os = os;
            return this;
        }

        public Builder mobileCountryCode(String mobileCountryCode) {
            clientInfo.mobileCountryCode = mobileCountryCode;
            return this;
        }

        public Builder mobileNetworkCode(String mobileNetworkCode) {
            clientInfo.mobileNetworkCode = mobileNetworkCode;
            return this;
        }

        public Builder resolution(String resolution) {
            clientInfo.resolution = resolution;
            return this;
        }

        public Builder packageName(String packageName) {
            clientInfo.packageName = packageName;
            return this;
        }

        public Builder host(String host) {
            clientInfo.host = host;
            return this;
        }

        public Builder locale(String locale) {
            clientInfo.locale = locale;
            return this;
        }

        public Builder platform(String platform) {
            clientInfo.platform = platform;
            return this;
        }

        public Builder token(String token) {
            clientInfo.token = token;
            return this;
        }

        /**
         * Returns that same instance on every call rather than a copy. Setters called after build
         * still change the ClientInfo already handed out, and two builds give one shared object.
         */
        public ClientInfo build() {
            return clientInfo;
        }
    }
}
