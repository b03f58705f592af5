/*
 * Plain ORMLite row with public fields and the no-argument constructor ORMLite needs. id is the
 * primary key and is not generated, so it must be set before insert. price is a primitive int, so
 * an absent value reads as 0.
 */
package ru.cyvatix.db.objects.subscriptions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A subscribed ticket of a search: its sign and route, under the id the subscriptions server gave
 * it, with the price it had when subscribed.
 */
@DatabaseTable(tableName = "ticket_subscriptions")
public class TicketSubscriptionDBModel {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String sign;
    @DatabaseField
    public String origin;
    @DatabaseField
    public String destination;
    @DatabaseField
    public String departDate;
    @DatabaseField
    public String returnDate;
    @DatabaseField
    public int price;

    public TicketSubscriptionDBModel() {
    }
}
