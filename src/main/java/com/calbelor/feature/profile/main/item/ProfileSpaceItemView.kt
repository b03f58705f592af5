/*
 * Provides a blank spacer row whose look comes entirely from its inflated layout; it holds no
 * state and overrides nothing from ItemView, so this class writes nothing when a SpaceItemView
 * model is bound.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.ui.view.recycler.ItemView

class ProfileSpaceItemView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs),
    ItemView<ProfileItemModel.SpaceItemModel> {

    companion object {
        fun create(parent: ViewGroup): ProfileSpaceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching to parent; the cast requires the layout root to be this
            // view class.
            return inflater.inflate(R.layout.hl_view_profile_item_space, parent, false) as ProfileSpaceItemView
        }
    }
}
