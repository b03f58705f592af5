package ru.cyvatix.repositories.tickettargeting

import javax.inject.Inject

/**
 * The advertised ticket among the results. The results builder takes it; the app shows no advert.
 */
class AdvertTicketRepository @Inject constructor()
