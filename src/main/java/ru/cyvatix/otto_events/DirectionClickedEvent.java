/*
 * Immutable event carrying one DirectionSubscriptionDBModel reference, passed through unchanged
 * from the constructor.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;

public class DirectionClickedEvent {
    public final DirectionSubscriptionDBModel direction;

    public DirectionClickedEvent(DirectionSubscriptionDBModel direction) {
        this.direction = direction;
    }
}
