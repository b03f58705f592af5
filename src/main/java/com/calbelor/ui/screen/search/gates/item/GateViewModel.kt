package com.calbelor.ui.screen.search.gates.item

/**
 * One row of the gates list: the gate's logo (by gate id) and name, null for a placeholder row,
 * and whether its results are still awaited.
 */
data class GateViewModel(
    val logoId: Int?,
    val name: String?,
    val isWaitingForUpdated: Boolean,
    val isRtl: Boolean
)
