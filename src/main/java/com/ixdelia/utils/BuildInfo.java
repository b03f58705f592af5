package com.ixdelia.utils;

/**
 * What kind of app this build is. A Java interface, so that Kotlin callers read the type both as
 * getAppType() and as appType.
 */
public interface BuildInfo {

    AppType getAppType();

    /**
     * The app's name as its users know it.
     */
    String getAppName();

    /**
     * Whether this is a debug build: the hotel API then logs its requests' headers.
     */
    boolean getDebug();

    /**
     * The affiliate marker that the hotel API's requests carry.
     */
    String getAffiliateMarker();

    /**
     * The affiliate marker, as the hotel links that are shared carry it.
     */
    default String getMarker() {
        return getAffiliateMarker();
    }

    /**
     * The base URL of the link shortener.
     */
    String getShortenerServiceUrl();

    /**
     * The base URL of the hotel auth service, which exchanges a social network's token for a JWT.
     */
    String getAuthServiceUrl();

    /**
     * The engine that the hotel part's searches run on.
     */
    HotelsSearchMode getHotelsSearchMode();

    /**
     * Whether this is an instant app build.
     */
    boolean isInstant();

    enum AppType {
        CYVATIX,
        IXDELIA,
        CALBELOR,
        SDK
    }

    /**
     * How the hotel part searches: the engine each hotel API request names.
     */
    enum HotelsSearchMode {
        META("meta"),
        BOOKING_EXCLUSIVE("booking_exclusive");

        private final String engine;

        HotelsSearchMode(String engine) {
            this.engine = engine;
        }

        public String getEngine() {
            return engine;
        }
    }
}
