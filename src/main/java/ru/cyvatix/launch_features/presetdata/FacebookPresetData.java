/*
 * Reads preset search values from the query parameters of an optional Uri. A missing Uri, a
 * missing parameter and an empty value all give null.
 */
package ru.cyvatix.launch_features.presetdata;

import android.net.Uri;

import androidx.annotation.Nullable;

public class FacebookPresetData implements PresetDataInterface {
    @Nullable
    public Uri uri;

    public FacebookPresetData(@Nullable Uri uri) {
        this.uri = uri;
    }

    @Nullable
    @Override
    public String getOrigin() {
        return getData("origin");
    }

    @Nullable
    @Override
    public String getDestination() {
        return getData("destination");
    }

    @Nullable
    @Override
    public String getCurrency() {
        return getData("currency");
    }

    @Nullable
    @Override
    public String getLanguage() {
        return getData("language");
    }

    @Nullable
    @Override
    public String getSearchParams() {
        // Falls back to the fixed placeholder when either end is absent. For example, origin "ABC"
        // and destination "XYZ" give "ABC_XYZ".
        if (getOrigin() == null || getDestination() == null) {
            return "xxx_xxx";
        } else {
            return getOrigin() + "_" + getDestination();
        }
    }

    @Nullable
    public final String getData(String tag) {
        if (uri == null) {
            return null;
        }

        String data = uri.getQueryParameter(tag);
        // Mapping empty strings to null lets callers test for a single absent case.
        return data == null || data.isEmpty() ? null : data;
    }
}
