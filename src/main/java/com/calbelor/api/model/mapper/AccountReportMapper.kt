/*
 * Turns an activity report container into a GdprState chosen by its state string, where processing
 * and processed states also carry the report's creation time.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.GdprState
import com.calbelor.api.proto.ActivityReportContainer
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

object AccountReportMapper {

    fun map(proto: ActivityReportContainer): GdprState {
        // Only waiting, processing and processed are accepted; any other string, empty included,
        // throws IllegalArgumentException.
        return when (val state = proto.activityReport.state) {
            "waiting" -> GdprState.Initial
            "processing" -> GdprState.Progress(
                timestamp = proto.activityReport.creationTimestamp.toDateTime()
            )
            "processed" -> GdprState.Result(
                fileId = proto.activityReport.fileId,
                timestamp = proto.activityReport.creationTimestamp.toDateTime()
            )
            else -> throw IllegalArgumentException("unknown report state $state")
        }
    }

    /**
     * Reads the value as seconds since the epoch and converts it to wall-clock time in the system
     * default zone, so the same value gives different results under different zone settings.
     */
    private fun Long.toDateTime(): LocalDateTime {
        return Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

}
