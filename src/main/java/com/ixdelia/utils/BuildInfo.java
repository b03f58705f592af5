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
}
