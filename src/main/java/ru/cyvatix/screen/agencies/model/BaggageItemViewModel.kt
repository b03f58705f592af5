package ru.cyvatix.screen.agencies.model

import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer

/**
 * The baggage of one terms, for the segments the title names (no title: the whole ticket).
 */
class BaggageItemViewModel(
    val baggageDescription: BaggageInfoComposer.BaggageDescription,
    val title: String?
)
