/*
 * Computes where a descendant view's bounds lie in the coordinate space of an ancestor ViewGroup,
 * and measures a view's natural content height. Offset calls go through one static strategy
 * object, IMPL, which hands the work to ViewGroupUtilsHoneycomb. getDescendantRect builds the
 * descendant's local rectangle first and then runs it through the same offset path.
 */
package ru.cyvatix.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ViewGroupUtils {
    /**
     * Created once when the class loads and shared by every caller; the nested implementation's
     * constructor is private, so only this class can create one.
     */
    public static final ViewGroupUtilsImpl IMPL = new ViewGroupUtilsImplHoneycomb();

    public interface ViewGroupUtilsImpl {
        void offsetDescendantRect(ViewGroup parent, View descendant,
                Rect rect);
    }

    public static void offsetDescendantRect(ViewGroup parent, View descendant,
            Rect rect) {
        IMPL.offsetDescendantRect(parent, descendant, rect);
    }

    public static void getDescendantRect(ViewGroup parent, View descendant,
            Rect out) {
        // Starts from the descendant's own local bounds, with its top-left corner at 0,0. For
        // example, a 100×40 view begins as (0,0,100,40), and the offset step then shifts it into
        // the parent's coordinates.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }

    public static class ViewGroupUtilsImplHoneycomb implements ViewGroupUtilsImpl {
        private ViewGroupUtilsImplHoneycomb() {
        }

        public void offsetDescendantRect(ViewGroup parent, View descendant,
                Rect rect) {
            ViewGroupUtilsHoneycomb.offsetDescendantRect(parent, descendant, rect);
        }

    }

    /**
     * Measures the view at its current measured width with unbounded height.
     * @param viewRoot root view
     * @return measured height, or 0 if the view is null
     */
    public static int measureContentHeight(@Nullable View viewRoot) {
        if (viewRoot == null) return 0;
        // Holds the current measured width fixed with EXACTLY and lets the height grow with
        // UNSPECIFIED. The width is only meaningful if the view has already been measured, because
        // before that getMeasuredWidth returns 0.
        viewRoot.measure(
                View.MeasureSpec.makeMeasureSpec(viewRoot.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return viewRoot.getMeasuredHeight();
    }
}
