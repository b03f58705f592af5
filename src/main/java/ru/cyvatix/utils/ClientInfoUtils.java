/*
 * Both methods start from the same builder that CoreCyvatixUtils makes from the application held
 * by CyvatixDependencies, which must be set up before either one is called.
 */
package ru.cyvatix.utils;

import android.app.Application;

import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.dependencies.CyvatixDependencies;

public final class ClientInfoUtils {

    private ClientInfoUtils() {
    }

    /**
     * The client info of this app and device, without the user's token.
     */
    public static ClientInfo createClientInfo() {
        return CoreCyvatixUtils.createClientInfoBuilder(CyvatixDependencies.Companion.get().application()).build();
    }

    /**
     * The client info of this app and device, with the user's token.
     */
    public static ClientInfo createClientInfoWithToken() {
        Application app = CyvatixDependencies.Companion.get().application();
        // The token is taken on each call from a new UserIdentificationPrefs over the application.
        return CoreCyvatixUtils.createClientInfoBuilder(app)
                .token(new UserIdentificationPrefs(app).getToken())
                .build();
    }
}
