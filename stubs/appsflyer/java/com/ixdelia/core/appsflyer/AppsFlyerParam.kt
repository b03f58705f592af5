// Part of the stand-in for the app's AppsFlyer wrapper (see AppsFlyer.kt): the event parameters
// the app sends, each with the AppsFlyer SDK's parameter name.
package com.ixdelia.core.appsflyer

enum class AppsFlyerParam(val paramName: String) {
    CheckIn("af_date_a"),
    CheckOut("af_date_b"),
    TravelStart("af_travel_start"),
    TravelEnd("af_travel_end"),
    City("af_city"),
    Country("af_country"),
    NumAdults("af_num_adults"),
    NumChildren("af_num_children"),
    NumInfants("af_num_infants"),
    ContentType("af_content_type"),
    ContentId("af_content_id")
}
