/*
 * Reports whether a package is installed by querying its package info, treating
 * NameNotFoundException as not installed.
 */
@file:JvmName("AndroidExtensionsKt")

package ru.cyvatix.utils

import android.content.Context
import android.content.pm.PackageManager

fun Context.isAppInstalled(appId: String) =
        try {
            packageManager.getPackageInfo(appId, 1)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
