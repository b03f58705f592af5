package com.ixdelia.utils;

/**
 * What kind of app this build is. A Java interface, so that Kotlin callers read the type both as
 * getAppType() and as appType.
 */
public interface BuildInfo {

    AppType getAppType();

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
