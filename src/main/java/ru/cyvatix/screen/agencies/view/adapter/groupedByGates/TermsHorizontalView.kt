/*
 * A card container whose width is its parent's measured width less a fixed right margin.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class TermsHorizontalView(
    context: Context,
    attrSet: AttributeSet?
) : FrameLayout(context, attrSet) {

    // Takes the parent's width minus a right margin so the next item peeks in
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parent = parent
        if (parent != null) {
            // For example, a 1080 px parent with a 48 px margin gives 1032 px. The height keeps
            // the spec's size.
            val width = (parent as ViewGroup).measuredWidth -
                context.resources.getDimensionPixelSize(R.dimen.terms_view_margin_right)
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec))
            // FrameLayout then measures its children at exactly that width and records the final
            // size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            // With no parent there is no width to derive, so the incoming specs apply unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
