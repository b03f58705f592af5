/*
 * Exposes the host Application that the rate-us component needs.
 */
package com.calbelor.core.rateus.di

import android.app.Application

interface CoreRateUsDependencies {
    fun application(): Application
}
