/*
 * An immutable record of one transaction image, set once through the constructor; Gson maps each
 * field to its capitalized JSON key, such as Base64ImageString or PageIndex, both when writing and
 * when reading.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a transaction, as a Base64 string with its file format (e.g. ".jpg").
 */
public class TransactionItem {

    @SerializedName("Base64ImageString")
    public final String base64ImageString;

    @SerializedName("Format")
    public final String format;

    @SerializedName("LightIndex")
    public final int lightIndex;

    @SerializedName("PageIndex")
    public final int pageIndex;

    public TransactionItem(String base64ImageString, String format, int lightIndex, int pageIndex) {
        this.base64ImageString = base64ImageString;
        this.format = format;
        this.lightIndex = lightIndex;
        this.pageIndex = pageIndex;
    }
}
