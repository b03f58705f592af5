/*
 * Shows the app version row: create inflates a layout whose root must be this class, and bindTo
 * copies the model's value into the version text view as it is.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.ui.view.recycler.ItemView

class ProfileAppVersionItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<ProfileItemModel.AppVersionItemModel> {

    override fun bindTo(model: ProfileItemModel.AppVersionItemModel) {
        // The TextView is looked up again on every bind, and the value is shown without any
        // formatting.
        findViewById<TextView>(R.id.versionTextView).text = model.value
    }

    companion object {
        fun create(parent: ViewGroup): ProfileAppVersionItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_profile_item_app_version, parent, false) as ProfileAppVersionItemView
        }
    }
}
