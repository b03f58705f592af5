/*
 * Describes a baggage allowance: piece counts and weight limits for checked bags and hand luggage,
 * a type code for each, dimension arrays, display strings and a relative flag. Gson fills it from
 * JSON through the annotated fields, and code builds it through Builder, whose build() passes
 * every builder field to the private constructor. equals and hashCode cover all eleven fields,
 * with arrays compared by content, so equal allowances can serve as map keys or set members.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class BaggageInfo {

    public enum Type {
        @SerializedName("0")
        NO_BAGGAGE_INFO,

        @SerializedName("1")
        BAGGAGE_NOT_INCLUDED,

        @SerializedName("2")
        BAGGAGE_INCLUDED
    }

    @Expose
    public int maxBags = 0;

    @Expose
    public int maxBagsKg = 0;

    /**
     * The constructor replaces this default with the Builder's value, which is null unless
     * bagsType(...) was called; handbagsType behaves the same.
     */
    @Expose
    public Type bagsType = Type.NO_BAGGAGE_INFO;

    @Expose
    public int[] bagsDimensions = {};

    @Expose
    public int maxHandbags = 0;

    @Expose
    public int maxHandbagsKg = 0;

    @Expose
    public Type handbagsType = Type.NO_BAGGAGE_INFO;

    @Expose
    public int[] handbagsDimensions = {};

    public String bagsString;
    public String handbagsString;
    @Expose
    public boolean isRelative;

    /**
     * Copies each builder field as is. The dimension arrays are shared with the Builder, so a
     * later write into an array passed to it shows through this instance.
     */
    private BaggageInfo(Builder builder) {
        this.maxBags = builder.maxBags;
        this.maxBagsKg = builder.maxBagsKg;
        this.bagsType = builder.bagsType;
        this.maxHandbags = builder.maxHandbags;
        this.maxHandbagsKg = builder.maxHandbagsKg;
        this.handbagsType = builder.handbagsType;
        this.isRelative = builder.isRelative;
        this.bagsString = builder.bagsString;
        this.handbagsString = builder.handbagsString;
        this.handbagsDimensions = builder.handbagsDimensions;
        this.bagsDimensions = builder.bagsDimensions;
    }

    /**
     * Adds the two weight limits: 20 kg checked plus 8 kg hand luggage gives 28. Piece counts are
     * not multiplied in.
     */
    public int getBaggageSum() {
        return maxBagsKg + maxHandbagsKg;
    }

    public Type getBagsType() { return bagsType; }

    public String getBagsString() { return bagsString; }

    public Type getHandbagsType() { return handbagsType; }

    public String getHandbagsString() { return handbagsString; }

    public int[] getBagsDimensions() {
        return bagsDimensions;
    }

    public int[] getHandbagsDimensions() {
        return handbagsDimensions;
    }

    public int getMaxBags() { return maxBags; }
    public int getMaxBagsKg() { return maxBagsKg; }
    public int getMaxHandbags() { return maxHandbags; }
    public int getMaxHandbagsKg() { return maxHandbagsKg; }
    public boolean isRelative() { return isRelative; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance is never equal to a BaggageInfo.
        if (o == null || BaggageInfo.class != o.getClass()) return false;

        BaggageInfo that = (BaggageInfo) o;

        if (maxBags != that.maxBags) return false;
        if (maxBagsKg != that.maxBagsKg) return false;
        if (maxHandbags != that.maxHandbags) return false;
        if (maxHandbagsKg != that.maxHandbagsKg) return false;
        if (isRelative != that.isRelative) return false;
        if (bagsType != that.bagsType) return false;
        // Arrays.equals compares element by element, so {55, 40, 20} equals any other {55, 40, 20}
        // array.
        if (!Arrays.equals(bagsDimensions, that.bagsDimensions)) return false;
        if (handbagsType != that.handbagsType) return false;
        if (!Arrays.equals(handbagsDimensions, that.handbagsDimensions)) return false;
        //noinspection SimplifiableIfStatement
        if (bagsString != null ? !bagsString.equals(that.bagsString) : that.bagsString != null)
            return false;
        return !(handbagsString != null ? !handbagsString.equals(that.handbagsString) : that.handbagsString != null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields equals checks with the usual 31 multiplier, treating a null
        // type or string as 0 and arrays by content, so equal objects get equal hashes.
        int result = maxBags;
        result = 31 * result + maxBagsKg;
        result = 31 * result + (bagsType != null ? bagsType.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(bagsDimensions);
        result = 31 * result + maxHandbags;
        result = 31 * result + maxHandbagsKg;
        result = 31 * result + (handbagsType != null ? handbagsType.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(handbagsDimensions);
        result = 31 * result + (bagsString != null ? bagsString.hashCode() : 0);
        result = 31 * result + (handbagsString != null ? handbagsString.hashCode() : 0);
        result = 31 * result + (isRelative ? 1 : 0);
        return result;
    }

    /**
     * Mutable builder whose setters each return this for chaining; unset fields keep 0, false,
     * null, or an empty array for the dimensions.
     */
    public static final class Builder {
        public int maxBags;
        public int maxBagsKg;
        public Type bagsType;

        public int[] bagsDimensions = {};

        public int maxHandbags;
        public int maxHandbagsKg;
        public Type handbagsType;

        public int[] handbagsDimensions = {};

        public boolean isRelative;
        public String bagsString;
        public String handbagsString;

        public Builder() {
        }

        public Builder maxBags(int val) {
            maxBags = val;
            return this;
        }

        public Builder maxBagsKg(int val) {
            maxBagsKg = val;
            return this;
        }

        public Builder bagsType(Type val) {
            bagsType = val;
            return this;
        }

        public Builder bagsDimensions(int[] val) {
            bagsDimensions = val;
            return this;
        }

        public Builder maxHandbags(int val) {
            maxHandbags = val;
            return this;
        }

        public Builder maxHandbagsKg(int val) {
            maxHandbagsKg = val;
            return this;
        }

        public Builder handbagsType(Type val) {
            handbagsType = val;
            return this;
        }

        public Builder handbagsDimensions(int[] val) {
            handbagsDimensions = val;
            return this;
        }

        public Builder isRelative(boolean val) {
            isRelative = val;
            return this;
        }

        public Builder bagsString(String val) {
            bagsString = val;
            return this;
        }

        public Builder handbagsString(String val) {
            handbagsString = val;
            return this;
        }

        /**
         * Each call makes a new instance from the current builder state, so one builder can yield
         * several instances sharing the same dimension arrays.
         */
        public BaggageInfo build() {
            return new BaggageInfo(this);
        }
    }
}
