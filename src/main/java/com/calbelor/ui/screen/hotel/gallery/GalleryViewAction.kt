package com.calbelor.ui.screen.hotel.gallery

/**
 * What the user does on the gallery's grid.
 */
sealed class GalleryViewAction
