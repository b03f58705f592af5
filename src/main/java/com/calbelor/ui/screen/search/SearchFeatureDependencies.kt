package com.calbelor.ui.screen.search

/**
 * What the hotel search results take from the app; issue K fills it in.
 */
interface SearchFeatureDependencies
