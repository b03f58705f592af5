/*
 * Converts a proto hotel POI score set into the app model, turning each map entry into one score
 * whose nearest POIs go through HotelPoiMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelPoiScore
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.proto.HotelPoiScores as HotelPoiScoresProto

object HotelPoiScoresMapper {

    fun map(scores: HotelPoiScoresProto): HotelPoiScores {
        // Id and title are interned, so equal strings across entries share one pooled instance.
        return HotelPoiScores(
            scores = scores.scoresMap.map { (key, value) ->
                HotelPoiScore(
                    id = key.intern(),
                    title = value.localizedTitle.intern(),
                    score = value.score,
                    nearestPois = value.nearestPoisList.map(HotelPoiMapper::map)
                )
            },
            signals = scores.signals
        )
    }
}
