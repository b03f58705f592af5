/*
 * Holds one marker string, and the getter turns a null marker into an empty string.
 */
package ru.cyvatix.core.app_registration.object;

public class MarkerData {
    public String marker;

    public String getMarker() {
        return marker != null ? marker : "";
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
