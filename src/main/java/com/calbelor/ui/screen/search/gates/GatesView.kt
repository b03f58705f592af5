/*
 * Implemented by GatesListView; each bind hands over the whole current list of gate rows.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.ixdelia.mvp.MvpView

/**
 * The list of the gates (booking sites) the search asks.
 */
interface GatesView : MvpView {

    fun bind(gates: List<GateViewModel>)
}
