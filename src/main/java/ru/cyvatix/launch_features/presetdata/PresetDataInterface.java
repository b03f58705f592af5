/*
 * Contract for sources of preset search values; every getter may return null.
 */
package ru.cyvatix.launch_features.presetdata;

import androidx.annotation.Nullable;

public interface PresetDataInterface {
    @Nullable
    String getOrigin();

    @Nullable
    String getDestination();

    @Nullable
    String getCurrency();

    @Nullable
    String getLanguage();

    @Nullable
    String getSearchParams();
}
