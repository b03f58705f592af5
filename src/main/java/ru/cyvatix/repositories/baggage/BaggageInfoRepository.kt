/*
 * Decides whether baggage information is shown, from the search metrics coverage value.
 */
package ru.cyvatix.repositories.baggage

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.repositories.searching.SearchMetricsRepository

@Singleton
class BaggageInfoRepository
@Inject
constructor(private val searchMetricsRepository: SearchMetricsRepository) {

    fun isBaggageInfoAvailable(): Boolean {
        val baggageInfoCoverage = searchMetricsRepository.getBaggageInfoCoverage()
        // Missing coverage counts as available; otherwise it must exceed half, so 0.5 gives false
        // and 0.6 true.
        return baggageInfoCoverage == null || baggageInfoCoverage.toFloat() > 0.5f
    }

    companion object
}
