package ru.cyvatix.db.objects.subscriptions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subscribed direction: the search it follows, under the id the subscriptions server gave it,
 * with the price it had when subscribed.
 */
@DatabaseTable(tableName = "direction_subscriptions")
public class DirectionSubscriptionDBModel {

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
    @DatabaseField
    public Integer price;

    public DirectionSubscriptionDBModel() {
    }
}
