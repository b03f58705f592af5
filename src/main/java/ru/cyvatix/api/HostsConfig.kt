package ru.cyvatix.api

import ru.cyvatix.abtests.AbTestRepository

/**
 * The hosts of the flight API.
 */
class HostsConfig(
    private val forceHost: String,
    private val abTestRepository: AbTestRepository
) {

    /**
     * The base URL of the flight API: the host forced in the developer settings when one is set,
     * else the host of the user's A/B group.
     */
    val apiUrl: String
        get() = forceHost.ifBlank { "https://${abTestRepository.apiHost()}/" }
}
