/*
 * A when over GdprState covers three closed cases: Initial carries nothing, Progress only a
 * LocalDateTime, and Result that time plus a fileId.
 */
package com.calbelor.api.model

import org.threeten.bp.LocalDateTime

/**
 * Where the user's GDPR data request stands: none yet, being made since [Progress.timestamp], or
 * made, with the file to download.
 */
sealed class GdprState {

    object Initial : GdprState()

    data class Progress(val timestamp: LocalDateTime) : GdprState()

    data class Result(val fileId: String, val timestamp: LocalDateTime) : GdprState()
}
