/*
 * Read-only view of a ticket's price, its outbound and return legs' times, airports and transfers,
 * main airline and favorite flag.
 */
package ru.cyvatix.ui.views.interfaces;

public interface TicketDataInterface {
    int getPrice();

    int getDurationInMinutes();

    int getTransferCount();

    int getReturnDurationInMinutes();

    int getReturnTransferCount();

    /**
     * Times are boxed Long, so implementations may return null.
     */
    Long getDeparture();

    Long getArrival();

    String getOriginIata();

    String getDestinationIata();

    Long getReturnDeparture();

    Long getReturnArrival();

    String getReturnOriginIata();

    String getReturnDestinationIata();

    boolean withoutReturn();

    String getMainAirline();

    boolean isInFavorites();
}
