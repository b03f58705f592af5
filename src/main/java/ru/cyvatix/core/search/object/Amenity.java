/*
 * Read-only holder for one amenity from JSON: its type text, and whether it exists and is paid.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

public class Amenity {
    @Expose
    public String type;
    @Expose
    public boolean paid;
    @Expose
    public boolean exists;

    public String getType() {
        return type;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isPaid() {
        return paid;
    }
}
