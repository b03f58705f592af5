/*
 * Names the side menu's two states.
 */
package ru.cyvatix.screen.results.utils

/**
 * The side menu's two states: while the search runs and once its results are shown.
 */
enum class ResultsMenuType {
    SEARCHING,
    RESULTS
}
