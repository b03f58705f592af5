/*
 * Wraps one User, whose history entries make up the update parameters.
 */
package ru.cyvatix.api.history.entity

data class HistoryUpdateParams(val user: User)
