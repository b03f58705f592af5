/*
 * Qualifier that separates @AppVersion bindings from other bindings of the same type.
 */
package com.calbelor.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppVersion
