/*
 * Groups subscription notification entries that share one direction id and one notification id,
 * keeping the most recently touched entry at index 0. addNotification is the entry point: it
 * records the group title from the first non-null title it receives, then dispatches on the type
 * string to one of three add methods, which use the lookup methods to find an existing entry. When
 * entries are added through these methods, the direction and aggregated types each have at most
 * one entry, and ticket entries are deduplicated by ticket id. Unrecognised types change nothing
 * except possibly the title.
 */
package ru.cyvatix.firebase.objects;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GroupNotificationBody {
    /**
     * Only the reference is final. The add methods change its contents, and so can any caller
     * holding the list returned by getNotifications.
     */
    public final List<SubscriptionNotificationBody> notifications = new ArrayList<>();
    public final String directionId;
    public final int notificationId;
    public String title;

    public GroupNotificationBody(String directionId, int notificationId) {
        this.directionId = directionId;
        this.notificationId = notificationId;
    }

    public int size() {
        return notifications.size();
    }

    public void addNotification(String ticketId, String title, String text, String bundle, String type) {
        if (this.title == null) {
            this.title = title;
        }

        // type must be non-null, since a switch on a null string throws NullPointerException.
        switch (type) {
            case "direction_subscription_notification":
                addDirectionNotification(ticketId, title, text, bundle, type);
                break;

            case "aggregated_ticket_subscription_notification":
                addAggregatedNotification(ticketId, title, text, bundle, type);
                break;

            case "ticket_subscription_notification":
                addTicketNotification(ticketId, title, text, bundle, type);
                break;
            default:
                // NOP
                break;
        }
    }

    public List<SubscriptionNotificationBody> getNotifications() {
        return notifications;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public final void addTicketNotification(String ticketId, String title, String text, String bundle, String type) {
        // A null ticketId never matches, so every such call adds a new entry. A matching entry is
        // updated in place and keeps its position, type and bundle. For example, adding ticket A,
        // then a direction entry, then A again leaves the list as [direction, A].
        SubscriptionNotificationBody body = getNotificationWithTicketId(ticketId);
        if (body != null) {
            body.setTitle(title);
            body.setText(text);
        } else {
            notifications.add(0, new SubscriptionNotificationBody(notificationId, type, bundle, directionId, ticketId, title, text));
        }
    }

    public final void addAggregatedNotification(String ticketId, String title, String text, String bundle, String type) {
        SubscriptionNotificationBody body = getAggregatedNotification();
        if (body == null) {
            notifications.add(0, new SubscriptionNotificationBody(notificationId, type, bundle, directionId, ticketId, title, text));
        } else {
            // The existing entry is only moved to the front. The new title, text, ticket id and
            // bundle are discarded.
            notifications.remove(body);
            notifications.add(0, body);
        }
    }

    public final void addDirectionNotification(String ticketId, String title, String text, String bundle, String type) {
        SubscriptionNotificationBody body = getDirectionNotification();
        if (body == null) {
            notifications.add(0, new SubscriptionNotificationBody(notificationId, type, bundle, directionId, ticketId, title, text));
        } else {
            // Only the text is replaced; the earlier title, ticket id and bundle stay.
            body.setText(text);
            notifications.remove(body);
            notifications.add(0, body);
        }
    }

    @Nullable
    public final SubscriptionNotificationBody getNotificationWithTicketId(@Nullable String ticketId) {
        if (ticketId != null) {
            for (SubscriptionNotificationBody notification : notifications) {
                if (ticketId.equals(notification.getTicketId())) {
                    return notification;
                }
            }
        }
        return null;
    }

    @Nullable
    public final SubscriptionNotificationBody getDirectionNotification() {
        for (SubscriptionNotificationBody notification : notifications) {
            if (notification.getType().equals("direction_subscription_notification")) {
                return notification;
            }
        }
        return null;
    }

    @Nullable
    public final SubscriptionNotificationBody getAggregatedNotification() {
        for (SubscriptionNotificationBody notification : notifications) {
            if (notification.getType().equals("aggregated_ticket_subscription_notification")) {
                return notification;
            }
        }
        return null;
    }
}
