/*
 * A LinearLayout row that shows one sharing app's icon and name, bound to an AppInfo through the
 * ItemView interface. Rows come from create, which inflates a layout whose root element must be
 * this class, or the cast fails.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.view.recycler.ItemView

class SharingAppItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<AppInfo> {

    companion object {
        /**
         * attachToRoot is false, so parent only supplies layout params, and the caller must add
         * the returned view itself.
         */
        fun create(parent: ViewGroup): SharingAppItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(
                R.layout.hl_view_hotel_sharing_item,
                parent,
                false
            ) as SharingAppItemView
        }
    }

    /**
     * The child views are looked up on every bind, so both ids must exist in the inflated layout.
     */
    override fun bindTo(model: AppInfo) {
        findViewById<ImageView>(R.id.appIconView).setImageDrawable(model.icon)
        findViewById<TextView>(R.id.appNameView).text = model.name
    }
}
