package ru.cyvatix.screen.profile.router

/**
 * The host of the profile's screens, given to the screens that it creates.
 */
interface ProfileScreenRouter
