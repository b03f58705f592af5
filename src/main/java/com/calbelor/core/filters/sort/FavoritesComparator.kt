/*
 * Puts favorite hotels ahead of the others, asking the repository on every comparison; two
 * favorites, or two non-favorites, compare equal.
 */
package com.calbelor.core.filters.sort

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.sdk.model.GodHotel

class FavoritesComparator(private val favoritesRepository: FavoritesRepository) : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        // Operands are crossed on purpose: a favorite hotel2 against a plain hotel1 gives 1,
        // moving hotel1 later.
        val favorite1 = if (favoritesRepository.isFavorite(hotel2.hotel.id)) 1 else 0
        val favorite2 = if (favoritesRepository.isFavorite(hotel1.hotel.id)) 1 else 0
        return favorite1.compareTo(favorite2)
    }
}
