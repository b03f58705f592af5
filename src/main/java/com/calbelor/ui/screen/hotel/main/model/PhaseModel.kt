/*
 * Three exclusive screen phases; as objects, equal phases are the same instance, so repeats
 * compare equal.
 */
package com.calbelor.ui.screen.hotel.main.model

/**
 * Phase of the hotel screen: BasicContent while only the search's hotel data is known,
 * FullContent once the hotel info has loaded, ErrorContent when it failed to load.
 */
sealed class PhaseModel {

    object BasicContent : PhaseModel()

    object ErrorContent : PhaseModel()

    object FullContent : PhaseModel()
}
