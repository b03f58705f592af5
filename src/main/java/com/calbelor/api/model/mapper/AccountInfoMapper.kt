/*
 * Copies the id, name and photo of an AccountInfoResponse message into the AccountInfo model,
 * field for field.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.AccountInfo
import com.calbelor.api.proto.AccountInfoResponse

object AccountInfoMapper {

    fun map(proto: AccountInfoResponse): AccountInfo {
        return AccountInfo(
            id = proto.id,
            name = proto.name,
            photo = proto.photo
        )
    }

}
