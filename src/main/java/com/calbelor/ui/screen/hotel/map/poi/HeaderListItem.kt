/*
 * Holds a section title of the POI list and whether it is the first section.
 */
package com.calbelor.ui.screen.hotel.map.poi

/**
 * A section title of the hotel map's POI list; the first (primary places) one has no logo.
 */
class HeaderListItem(
    val text: String,
    isPrimaryTitle: Boolean
) {
    val isFirst: Boolean = isPrimaryTitle
}
