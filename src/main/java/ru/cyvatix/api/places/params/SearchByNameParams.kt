/*
 * A plain holder for the three arguments of a by-name place search.
 */
package ru.cyvatix.api.places.params

class SearchByNameParams(val term: String, val locale: String, val types: Array<String>)
