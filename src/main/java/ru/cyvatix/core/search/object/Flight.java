/*
 * Models one travel segment read from JSON by Gson: a flight, or a bus or train leg when those
 * flags are set. It is Serializable so it can be passed around in Java-serialized form. Besides
 * plain accessors, it derives times from the two local timestamps by integer division: total
 * minutes, and minutes or hours since midnight. getFlightId joins route, schedule, carrier and
 * number into one key. equals and hashCode use the same set of fields, which leaves out aircraft
 * and seats.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Flight implements Serializable {
    @Expose
    public String aircraft;
    @Expose
    public String arrival;
    @SerializedName("arrival_date")
    @Expose
    public String arrivalDate;
    @SerializedName("arrival_time")
    @Expose
    public String arrivalTime;
    @Expose
    public int delay;
    @Expose
    public String departure;
    @SerializedName("departure_date")
    @Expose
    public String departureDate;
    @SerializedName("departure_time")
    @Expose
    public String departureTime;
    @Expose
    public int duration;
    @Expose
    public String equipment;
    @Expose
    public String number;
    @SerializedName("operating_carrier")
    @Expose
    public String operatingCarrier;
    @SerializedName("marketing_carrier")
    @Expose
    public String marketingCarrier;
    @Expose
    public boolean lowcost;
    @SerializedName("is_bus")
    @Expose
    public boolean isBus;
    @SerializedName("is_train")
    @Expose
    public boolean isTrain;
    public String seats;
    /**
     * The helpers below treat both local timestamps as seconds: dividing by 60 gives minutes and
     * dividing by 3600 gives hours.
     */
    @SerializedName("local_arrival_timestamp")
    @Expose
    public long localArrivalTimestamp;
    @SerializedName("local_departure_timestamp")
    @Expose
    public long localDepartureTimestamp;
    @SerializedName("technical_stops")
    public List<TechnicalStop> technicalStops;

    public String getAircraft() {
        return aircraft;
    }

    /**
     * Turns the arrival timestamp into minutes, then keeps the remainder of a 1440-minute day:
     * 90000 s gives 1500 min, and 1500 % 1440 = 60, i.e. 01:00. A negative timestamp gives a
     * negative result, because Java's % keeps the dividend's sign.
     */
    public int getArrivaInMinutesFromDayBeginning() {
        long result = (localArrivalTimestamp / 60);
        return (int) (result % 1440);
    }

    public String getArrival() {
        return arrival;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Same idea in hours: 90000 s / 3600 = 25, and 25 % 24 = 1.
     */
    public Long getArrivalInHoursFromDayBeginning() {
        return  (localArrivalTimestamp / 3600) % 24;
    }

    /**
     * Counts minutes from the timestamp's zero, not from midnight, so 90000 s gives 1500.
     */
    public Long getArrivalInMinutes() {
        return localArrivalTimestamp / 60;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getDelay() {
        return delay;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public Long getDepartureInMinutes() {
        return localDepartureTimestamp / 60;
    }

    /**
     * Mirrors the arrival version: 30600 s gives 510 min, below 1440, so the result stays 510,
     * i.e. 08:30.
     */
    public int getDepartureInMinutesFromDayBeginning() {
        long result = (localDepartureTimestamp / 60);
        return (int) (result % 1440);
    }

    public String getDepartureTime() {
        return departureTime;
    }

    /**
     * Boxes the int field, so it never returns null; a duration absent from the JSON reads as 0.
     */
    public Integer getDuration() {
        return duration;
    }

    @Nullable
    public String getEquipment() {
        return equipment;
    }

    /**
     * Joins eight fields with no separator, so "X" followed by "Y" reads "XY". A null field
     * appears as the text "null", because string concatenation converts it that way.
     */
    public String getFlightId() {
        return departure + departureDate + departureTime + arrival + arrivalDate +
                arrivalTime + operatingCarrier + number;
    }

    public Long getLocalArrivalTimestamp() {
        return localArrivalTimestamp;
    }

    public Long getLocalDepartureTimestamp() {
        return localDepartureTimestamp;
    }

    public String getMarketingCarrier() {
        return marketingCarrier;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public String getSeats() {
        return seats;
    }

    public List<TechnicalStop> getTechnicalStops() {
        return technicalStops;
    }

    public boolean isBus() {
        return isBus;
    }

    public boolean isLowcost() {
        return lowcost;
    }

    public boolean isTrain() {
        return isTrain;
    }

    public void setAircraft(String aircraft) {
        this.aircraft = aircraft;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBus(boolean isBus) {
        this.isBus = isBus;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEquipment(String equipment) { this.equipment = equipment; }

    public void setLocalArrivalTimestamp(Long localArrivalTimestamp) {
        this.localArrivalTimestamp = localArrivalTimestamp;
    }

    public void setLocalDepartureTimestamp(Long localDepartureTimestamp) {
        this.localDepartureTimestamp = localDepartureTimestamp;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    public void setTrain(boolean train) {
        isTrain = train;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact-class check, so a subclass instance is never equal to a Flight.
        if (o == null || Flight.class != o.getClass()) return false;

        Flight flight = (Flight) o;

        // The primitive fields are compared first, giving an early exit before any string
        // comparison.
        if (delay != flight.delay) return false;
        if (duration != flight.duration) return false;
        if (lowcost != flight.lowcost) return false;
        if (isBus != flight.isBus) return false;
        if (isTrain != flight.isTrain) return false;
        //noinspection SimplifiableIfStatement
        if (arrival != null ? !arrival.equals(flight.arrival) : flight.arrival != null)
            return false;
        if (arrivalDate != null ? !arrivalDate.equals(flight.arrivalDate) : flight.arrivalDate != null)
            return false;
        if (arrivalTime != null ? !arrivalTime.equals(flight.arrivalTime) : flight.arrivalTime != null)
            return false;
        if (departure != null ? !departure.equals(flight.departure) : flight.departure != null)
            return false;
        if (departureDate != null ? !departureDate.equals(flight.departureDate) : flight.departureDate != null)
            return false;
        if (departureTime != null ? !departureTime.equals(flight.departureTime) : flight.departureTime != null)
            return false;
        if (number != null ? !number.equals(flight.number) : flight.number != null)
            return false;
        if (operatingCarrier != null ? !operatingCarrier.equals(flight.operatingCarrier) : flight.operatingCarrier != null)
            return false;
        if (equipment != null ? !equipment.equals(flight.equipment) : flight.equipment != null)
            return false;
        if (marketingCarrier != null ? !marketingCarrier.equals(flight.marketingCarrier) : flight.marketingCarrier != null)
            return false;
        // Timestamps compare as longs. technicalStops uses List.equals, element by element in
        // order, and two null lists count as equal.
        if (localArrivalTimestamp != flight.localArrivalTimestamp) return false;
        if (localDepartureTimestamp != flight.localDepartureTimestamp) return false;
        return !(technicalStops != null ? !technicalStops.equals(flight.technicalStops) : flight.technicalStops != null);

    }

    /**
     * Uses the same eighteen fields as equals in the 31-multiplier pattern. Aircraft and seats are
     * left out of both, so flights that differ only there are equal and hash alike.
     */
    @Override
    public int hashCode() {
        int result = arrival != null ? arrival.hashCode() : 0;
        result = 31 * result + (arrivalDate != null ? arrivalDate.hashCode() : 0);
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + delay;
        result = 31 * result + (departure != null ? departure.hashCode() : 0);
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (operatingCarrier != null ? operatingCarrier.hashCode() : 0);
        result = 31 * result + (equipment != null ? equipment.hashCode() : 0);
        result = 31 * result + (marketingCarrier != null ? marketingCarrier.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (lowcost ? 1 : 0);
        result = 31 * result + (isBus ? 1 : 0);
        result = 31 * result + (isTrain ? 1 : 0);
        // The cast keeps only the low 32 bits of each timestamp. Equal longs still give equal
        // ints, so the hash stays consistent with equals.
        result = 31 * result + (int) localArrivalTimestamp;
        result = 31 * result + (int) localDepartureTimestamp;
        result = 31 * result + (technicalStops != null ? technicalStops.hashCode() : 0);
        return result;
    }

}
