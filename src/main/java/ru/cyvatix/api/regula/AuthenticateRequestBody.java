/*
 * An immutable JSON body whose capitalized keys, UserId and Password, come from @SerializedName.
 * Both values are fixed at construction.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

/**
 * The credentials RegulaService.authenticate signs in with.
 */
public class AuthenticateRequestBody {

    @SerializedName("UserId")
    public final String userId;

    @SerializedName("Password")
    public final String password;

    public AuthenticateRequestBody(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
