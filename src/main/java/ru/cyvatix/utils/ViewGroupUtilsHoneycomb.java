/*
 * Passes straight to ViewGroup.offsetDescendantRectToMyCoords, which changes the rect in place and
 * throws IllegalArgumentException for a view that is not a descendant.
 */
package ru.cyvatix.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a rect from a descendant's coordinates into its parent's, as the view tree places the
 * descendant.
 */
class ViewGroupUtilsHoneycomb {

    static void offsetDescendantRect(ViewGroup parent, View descendant, Rect rect) {
        parent.offsetDescendantRectToMyCoords(descendant, rect);
    }
}
