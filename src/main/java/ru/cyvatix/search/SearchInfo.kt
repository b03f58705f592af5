package ru.cyvatix.search

import javax.inject.Inject

/**
 * What is known about the current search beyond its params. The results builder takes it; nothing reads it yet.
 */
class SearchInfo @Inject constructor()
