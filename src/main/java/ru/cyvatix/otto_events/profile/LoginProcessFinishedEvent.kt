/*
 * Event class with no fields, so only its type conveys anything.
 */
package ru.cyvatix.otto_events.profile

class LoginProcessFinishedEvent
