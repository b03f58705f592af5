/*
 * Event class with no payload; receivers react to its type alone.
 */
package ru.cyvatix.otto_events.profile

class ProfileDataUpdatedEvent
