package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.screen.agencies.model.AgencyListItem

/**
 * The agencies block below the flights: the baggage switch and the gates with their terms.
 */
class TicketDetailsAgenciesItem(val agencies: List<AgencyListItem>)
