/*
 * Holds a fixed set of three app package names in APPROVED_APPS.
 */
package com.calbelor.ui.screen.hotel.sharing

object SharingData {
    val APPROVED_APPS = setOf("org.telegram.messenger", "com.Slack", "com.whatsapp")
}
