/*
 * Toggle row for a group; segmentId carries the id of the group it expands or hides.
 */
package com.calbelor.ui.screen.hotel.map.poi

class ShowMoreListItem(
    val segmentId: String,
    val text: String
)
