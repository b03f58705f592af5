package ru.cyvatix.statistics

/**
 * The screen the user came from, for statistics.
 */
interface ReferringScreenRepositoryInterface {

    /**
     * Null when no screen is known.
     */
    fun getCurrentReferringScreen(): String?
}
