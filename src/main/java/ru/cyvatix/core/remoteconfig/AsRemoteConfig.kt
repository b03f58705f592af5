package ru.cyvatix.core.remoteconfig

import ru.cyvatix.abtests.AbTestRepository

/**
 * Fallback values per key of the flight app: no DNS bypass, no instant booking, the Sapsan
 * trains' carrier, and the production API host.
 */
val AS_REMOTE_CONFIG_DEFAULTS = mapOf(
    AsRemoteConfigRepository.DNS_BYPASS_HOSTS to "{}",
    AsRemoteConfigRepository.ASSISTED_ENABILITY to "{}",
    AsRemoteConfigRepository.SAPSAN_CARRIER_IATA to "2S",
    AbTestRepository.AB_API_HOST to "api.cyvatix.example"
)
