/*
 * Per-gate statistics for one search, deserialized with field names matching the JSON keys: id,
 * ticket count, good-ticket count, merged codeshares and duration. label and error may be null.
 * label can be filled in after parsing through setLabel.
 */
package ru.cyvatix.core.debug;

import androidx.annotation.Nullable;

public class GateDebugInfo {

    public String id;

    public int count;
    public double duration;
    public int good_count;
    public int merged_codeshares;
    @Nullable
    public String label;
    @Nullable
    public ErrorDebug error;

    public int getMergedCodesharesCount() {
        return merged_codeshares;
    }

    public double getDuration() {
        return duration;
    }

    public int getGoodTicketsCount() {
        return good_count;
    }

    public int getTicketsCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Nullable
    public ErrorDebug getError() {
        return error;
    }
}
