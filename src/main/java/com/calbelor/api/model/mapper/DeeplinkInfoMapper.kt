/*
 * Copies a protobuf click response into DeeplinkInfoResponse, carrying the deeplink, price, gate
 * name, official-site flag and the list of web-view scripts.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.DeeplinkInfoResponse
import com.calbelor.api.proto.ClickResponse

object DeeplinkInfoMapper {
    fun map(proto: ClickResponse) = DeeplinkInfoResponse(
        deeplink = proto.deeplink,
        price = proto.price,
        gateName = proto.gateName,
        officialWebsite = proto.officialWebsite,
        webViewJsList = proto.webviewjsList
    )
}
