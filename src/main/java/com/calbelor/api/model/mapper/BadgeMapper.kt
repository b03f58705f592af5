/*
 * Builds a Badge from the proto plus a caller-supplied code and search-card flag, interning the
 * code and type strings.
 */
package com.calbelor.api.model.mapper

import android.graphics.Color
import com.calbelor.api.model.Badge

object BadgeMapper {

    /**
     * Color.parseColor throws IllegalArgumentException when it cannot parse the color string.
     */
    fun map(proto: com.calbelor.api.proto.Badge, code: String, showOnSearchCard: Boolean): Badge = Badge(
        code = code.intern(),
        type = proto.type.intern(),
        label = proto.label,
        color = Color.parseColor(proto.color),
        showOnSearchCard = showOnSearchCard
    )

}
