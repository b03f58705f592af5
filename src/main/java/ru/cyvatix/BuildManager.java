/*
 * Static access to the app's name, read through CoreCyvatixUtils; it is set in
 * CyvatixApplication.attachBaseContext, so read it only after that.
 */
package ru.cyvatix;

import ru.cyvatix.core.utils.CoreCyvatixUtils;

public final class BuildManager {

    private BuildManager() {
    }

    /**
     * The application name the servers know this app by; set at start by
     * {@link CoreCyvatixUtils#initApplicationName}.
     */
    public static String getApplicationName() {
        return CoreCyvatixUtils.getApplicationName();
    }
}
