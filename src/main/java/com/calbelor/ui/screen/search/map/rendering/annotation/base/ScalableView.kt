/*
 * A single hook for annotation views whose icon depends on their scale.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.base

/**
 * A map annotation view that can be scaled and then redraw its icon at the scale it has.
 */
interface ScalableView {
    fun updateIconWithCurrentScale()
}
