/*
 * Immutable event carrying a direction subscription model together with an integer position, both
 * set once in the constructor and never changed.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;

public class DirectionRemoveClickedEvent {
    public final DirectionSubscriptionDBModel directionData;
    public final int position;

    public DirectionRemoveClickedEvent(DirectionSubscriptionDBModel directionData, int position) {
        this.directionData = directionData;
        this.position = position;
    }
}
