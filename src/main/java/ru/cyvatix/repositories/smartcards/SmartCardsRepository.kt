package ru.cyvatix.repositories.smartcards

import javax.inject.Inject

/**
 * The smart cards among the results. The results builder takes it; no card is built yet.
 */
class SmartCardsRepository @Inject constructor()
