/*
 * Wraps any Completable so it runs on the IO scheduler and ends on the main thread. Its task key
 * is marked as running from subscription until the work completes, fails or is disposed, and
 * isRunning lets screens show progress from that set.
 */
package ru.cyvatix.repositories.subscriptions

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import ru.cyvatix.BusProvider
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskDirectionUnsubscribingStartedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskTicketUnsubscribingStartedEvent
import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Runs the subscription tasks in the background and posts on the bus, on the main thread, when an
 * unsubscribing starts and when a task succeeds or fails.
 */
class SubscriptionTasksRepository(private val eventBus: BusProvider) {

    /**
     * A concurrent set, because it is changed from the subscribing thread and from the main
     * thread, and read by isRunning.
     */
    private val running: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun isRunning(key: String): Boolean = key in running

    /**
     * Nothing runs and nothing is marked until the result is subscribed; each subscription sends
     * the work again.
     */
    fun run(task: SubscriptionTask, work: Completable): Completable = work
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            running.add(task.key)
            if (task.action == SubscriptionTask.Action.UNSUBSCRIBE) {
                eventBus.post(
                    if (task.type == SubscriptionTask.Type.DIRECTION) SubscriptionTaskDirectionUnsubscribingStartedEvent(task)
                    else SubscriptionTaskTicketUnsubscribingStartedEvent(task)
                )
            }
        }
        .doOnComplete {
            running.remove(task.key)
            eventBus.post(SubscriptionTaskSucceedEvent(task))
        }
        .doOnError {
            running.remove(task.key)
            eventBus.post(SubscriptionTaskFailedEvent(task, it))
        }
        .doOnDispose {
            // Disposing, for example when a screen drops the subscription, clears the key but
            // posts no event.
            running.remove(task.key)
        }
}
