/*
 * Supplies the Application the developer graph needs to open shared preferences.
 */
package com.calbelor.core.developer.di

import android.app.Application

interface CoreDeveloperDependencies {

    fun application(): Application

}
