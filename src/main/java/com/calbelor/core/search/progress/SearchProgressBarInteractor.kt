/*
 * Exposes search progress as a stream of fractions from zero to one.
 */
package com.calbelor.core.search.progress

import io.reactivex.Observable

interface SearchProgressBarInteractor {
    val progressStream: Observable<Float>
}
