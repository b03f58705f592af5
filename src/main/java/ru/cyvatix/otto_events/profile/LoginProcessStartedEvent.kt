/*
 * Field-less event class; its type is the whole message it carries.
 */
package ru.cyvatix.otto_events.profile

class LoginProcessStartedEvent
