package ru.cyvatix.api.mobiletracking.entity

/**
 * The user integration status of an installation.
 */
class IntegrationResponse
