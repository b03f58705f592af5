// Stand-in for Firebase's instance id (com.google.firebase:firebase-iid), in place of the served
// package: Firebase's registration service can't be had, and the package finds its parts only
// through a started FirebaseApp that the project's Google services config would set up. It hands
// out this install's push token: a random id made once per process, as the registration service
// would issue one, with nothing sent anywhere.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * New each process; Firebase keeps its token across launches and may first give null.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
