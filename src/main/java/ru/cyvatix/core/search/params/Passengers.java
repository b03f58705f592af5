/*
 * An immutable value object whose equals and hashCode compare all three counts.
 */
package ru.cyvatix.core.search.params;

/**
 * Passenger counts of a search. Field names are the JSON keys of the history API.
 */
public class Passengers {

    private final int adults;
    private final int children;
    private final int infants;

    public Passengers(int adults, int children, int infants) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
    }

    public int getAdults() {
        return adults;
    }

    public int getChildren() {
        return children;
    }

    public int getInfants() {
        return infants;
    }

    /**
     * Sums all three counts, so 2, 1 and 1 give 4.
     */
    public int getPassengersCount() {
        return adults + children + infants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a Passengers with the same counts.
        if (!(o instanceof Passengers)) return false;
        Passengers that = (Passengers) o;
        return adults == that.adults && children == that.children && infants == that.infants;
    }

    @Override
    public int hashCode() {
        // Mixes the counts with 31, so 2, 1 and 0 give (2*31+1)*31+0 = 1953.
        return (adults * 31 + children) * 31 + infants;
    }
}
