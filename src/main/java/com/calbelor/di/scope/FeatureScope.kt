package com.calbelor.di.scope

import javax.inject.Scope

/**
 * One instance for the life of a feature's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
