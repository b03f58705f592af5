/*
 * A Toolbar subclass that reads a navigation type and an icon tint from XML attributes and shows a
 * matching navigation icon. The init block stores the tint, then calls setNavigationMode, which
 * builds the icon with createNavigationIcon, tints it and installs it. setNavigationMode can be
 * called again later to switch icons, and it always uses the tint read at construction.
 */
package com.calbelor.ui.view.appbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.calbelor.ui.view.R

open class AppBar @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Tint for the navigation icon, read once in init and defaulting to white; 0 disables tinting.
     */
    @ColorInt
    val navigationIconColor: Int

    companion object {

        const val NAVIGATION_TYPE_NONE = 0
        const val NAVIGATION_TYPE_BACK = 1
        const val NAVIGATION_TYPE_CLOSE = 2
        const val NAVIGATION_TYPE_SEARCH = 3
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AppBar,
            defStyleAttr,
            0
        )

        val navigationType = typedArray.getInt(R.styleable.AppBar_navigationType, NAVIGATION_TYPE_NONE)
        navigationIconColor = typedArray.getColor(R.styleable.AppBar_navigationIconColor, Color.WHITE)
        typedArray.recycle()

        // Must run after navigationIconColor is assigned; called earlier, it would read 0 and skip
        // tinting.
        setNavigationMode(navigationType)
    }

    fun setNavigationMode(navMode: Int) {
        val drawable = createNavigationIcon(navMode)
        // The NONE type and unknown types give a null drawable, so there is nothing to tint.
        if (navigationIconColor != 0 && drawable != null) {
            drawable.setColorFilter(navigationIconColor, PorterDuff.Mode.SRC_ATOP)
        }
        setNavigationIcon(drawable)
    }

    /**
     * Any value outside the four constants gives no icon instead of failing.
     */
    private fun createNavigationIcon(navigationType: Int): Drawable? = when (navigationType) {
        NAVIGATION_TYPE_NONE -> null
        NAVIGATION_TYPE_BACK -> createArrowDrawable()
        NAVIGATION_TYPE_CLOSE -> ContextCompat.getDrawable(context, R.drawable.hl_ic_close)
        NAVIGATION_TYPE_SEARCH -> ContextCompat.getDrawable(context, R.drawable.hl_ic_bn_search)
        else -> null
    }

    private fun createArrowDrawable(): DrawerArrowDrawable {
        val arrowDrawable = DrawerArrowDrawable(context)
        // A progress of 1 draws the drawable fully as a back arrow.
        arrowDrawable.progress = 1F
        arrowDrawable.alpha = 255
        return arrowDrawable
    }
}
