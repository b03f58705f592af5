/*
 * Flat columns hold what a SearchParams needs. getParsedSearchParams rebuilds it through the
 * SearchParams builder and the segment helper, swapping origin and destination for the way back.
 */
package ru.cyvatix.db.objects.subscriptions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;

/**
 * A subscribed direction: the search it follows, under the id the subscriptions server gave it,
 * with the price it had when subscribed.
 */
@DatabaseTable(tableName = "direction_subscriptions")
public class DirectionSubscriptionDBModel {

    /**
     * id = true makes this the primary key without generation, so it must be filled before the row
     * is created.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String origin;
    @DatabaseField
    public String destination;
    @DatabaseField
    public String departDate;
    @DatabaseField
    public String returnDate;
    @DatabaseField
    public int adults;
    @DatabaseField
    public int children;
    @DatabaseField
    public int infants;
    @DatabaseField
    public String tripClass;
    /**
     * Integer rather than int, so an absent price stays null in the row.
     */
    @DatabaseField
    public Integer price;

    public DirectionSubscriptionDBModel() {
    }

    /**
     * The search this subscription follows: there, and back when it has a return date.
     */
    public SearchParams getParsedSearchParams() {
        SearchParams.Builder builder = new SearchParams.Builder()
                .addSegment(segment(origin, destination, departDate))
                .passengers(new Passengers(adults, children, infants))
                .tripClass(tripClass);
        // For example, MOW to LED with returnDate set gives MOW→LED then LED→MOW; a null
        // returnDate gives a one-way search.
        if (returnDate != null) {
            builder.addSegment(segment(destination, origin, returnDate));
        }
        return builder.build();
    }

    /**
     * The price the server gave when subscribed, in rubles; 0 when it gave none.
     */
    public long getMinPrice() {
        // Unboxes and widens to long, so a stored 0 and no price read the same.
        return price != null ? price : 0;
    }

    private static Segment segment(String origin, String destination, String date) {
        Segment segment = new Segment();
        segment.setOrigin(origin);
        segment.setDestination(destination);
        segment.setDate(date);
        return segment;
    }
}
