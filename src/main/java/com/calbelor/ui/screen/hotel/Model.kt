package com.calbelor.ui.screen.hotel

/**
 * Base of the hotel screen's segment models.
 */
abstract class Model
