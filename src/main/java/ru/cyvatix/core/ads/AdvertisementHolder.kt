package ru.cyvatix.core.ads

import javax.inject.Inject

/**
 * Holds the adverts shown among the results. The results builder takes it; the app shows no advert.
 */
class AdvertisementHolder @Inject constructor()
