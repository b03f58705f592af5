// Part of the stand-in for the app's AppsFlyer wrapper (see AppsFlyer.kt): the in-app events the
// app tracks, each with the AppsFlyer SDK's event name.
package com.ixdelia.core.appsflyer

enum class AppsFlyerEvent(val eventName: String) {
    ContentView("af_content_view"),
    InitiatedCheckout("af_initiated_checkout")
}
