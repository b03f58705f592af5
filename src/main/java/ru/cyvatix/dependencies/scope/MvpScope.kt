package ru.cyvatix.dependencies.scope

import javax.inject.Scope

/**
 * Bindings that live as long as one screen's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MvpScope
