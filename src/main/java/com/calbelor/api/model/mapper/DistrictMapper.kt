/*
 * Maps a protobuf District into the model District. The proto type is fully qualified because it
 * has the same simple name.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.District

internal object DistrictMapper {

    fun map(proto: com.calbelor.api.proto.District) =
        District(
            id = proto.id,
            name = proto.name,
            path = proto.path
        )
}
