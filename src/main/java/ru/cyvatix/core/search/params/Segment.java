/*
 * A mutable bean for one leg, with plain getters and setters and no validation. The types are ints
 * that default to 0 until set, and the date is stored as given.
 */
package ru.cyvatix.core.search.params;

/**
 * One leg of a search: origin and destination codes with their segment types, and the date in
 * server format (yyyy-MM-dd).
 */
public class Segment {

    /**
     * Protected, so subclasses and this package can reach origin, destination and date directly,
     * while the two types stay private.
     */
    protected String origin;
    protected String destination;
    protected String date;
    private int originType;
    private int destinationType;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }
}
