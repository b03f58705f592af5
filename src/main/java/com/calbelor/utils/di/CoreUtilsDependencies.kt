/*
 * The host app supplies these; every accessor except rxSchedulers reads resources() again.
 */
package com.calbelor.utils.di

import android.app.Application
import android.content.res.Resources

interface CoreUtilsDependencies {

    fun application(): Application

    fun resources(): Resources
}
