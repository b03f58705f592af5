package ru.cyvatix.screen.assistedbooking.statistics

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.network.AmplitudeTracker

/**
 * The events of assisted booking. The screens that send them are not in the build.
 */
class AssistedStatistics(
    private val amplitudeTracker: AmplitudeTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface
)
