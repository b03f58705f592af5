package ru.cyvatix.repositories.directflights

import javax.inject.Inject

/**
 * The direct flights tip among the results. The results builder takes it; no tip is built yet.
 */
class DirectFlightsRepository @Inject constructor()
