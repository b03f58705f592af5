/*
 * Converts a search's display data response into SearchDisplayData, resolving each hotel's badge
 * codes against the response's shared badge table.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.proto.SearchDisplayDataResponse

object SearchDisplayDataResponseMapper {

    /**
     * A hotel's badge codes missing from the response's badges are skipped.
     */
    fun map(proto: SearchDisplayDataResponse): SearchDisplayData {
        return SearchDisplayData(
            badges = proto.hotelsBadgesMap.mapValues { (_, hotelBadges) ->
                hotelBadges.badgesList.mapNotNull { badge ->
                    proto.badgesMap[badge.code]?.let {
                        // The code and the search-card flag come from the hotel's own entry and
                        // the rest from the shared badge, so one badge can differ per hotel.
                        BadgeMapper.map(it, badge.code, badge.showOnSearchCard)
                    }
                }
            },
            hotelsRank = proto.hotelsRankMap.optimizeForEmpty()
        )
    }
}
