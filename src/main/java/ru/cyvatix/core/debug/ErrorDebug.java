/*
 * Gson-mapped error record for debug output: a numeric code plus text read from the JSON key tos.
 */
package ru.cyvatix.core.debug;

import com.google.gson.annotations.SerializedName;

public class ErrorDebug {

    public int code;

    @SerializedName("tos")
    public String errorText;

    public int getCode() {
        return code;
    }

    public String getErrorText() {
        return errorText;
    }
}
