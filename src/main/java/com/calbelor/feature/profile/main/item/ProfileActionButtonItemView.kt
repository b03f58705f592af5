/*
 * Renders one profile action row: bindTo maps each of four singleton models to a title, icon and
 * icon tint, writes them into the child views, and installs a click listener that pushes
 * OnActionButtonItemClicked with the bound model into the shared viewActions relay. create
 * inflates the layout and assigns the relay before returning the view, so clicks only read an
 * assigned relay when views come from create.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnActionButtonItemClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileActionButtonItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<ProfileItemModel.ActionButtonItemModel> {

    /**
     * Set by create; because it is lateinit, reading it before assignment throws.
     */
    lateinit var viewActions: Relay<ViewAction>

    override fun bindTo(model: ActionButtonItemModel) {
        // Each branch compares against a singleton model object; a model matching none of them
        // leaves the title and icon from the layout or the previous bind unchanged.
        when (model) {
            ActionButtonItemModel.OpenRateUsItemModel -> {
                setUpLayout(
                    R.string.hl_info_item_rate,
                    R.drawable.hl_ic_info_rate,
                    R.color.orange_FFB433
                )
            }
            ActionButtonItemModel.OpenFeedbackItemModel -> {
                setUpLayout(
                    R.string.hl_info_item_feedback,
                    R.drawable.hl_ic_info_feedback,
                    R.color.hl_accent
                )
            }
            ActionButtonItemModel.OpenAboutUsItemModel -> {
                setUpLayout(
                    R.string.hl_title_about_us,
                    R.drawable.hl_ic_info_about_us,
                    R.color.hl_accent
                )
            }
            ActionButtonItemModel.OpenDevSettingsItemModel -> {
                setUpLayout(
                    R.string.hl_drawer_item_dev,
                    R.drawable.hl_ic_dev_settings,
                    R.color.hl_accent
                )
            }
        }
        // A new listener is set on every bind and replaces the old one, so a reused view reports
        // the model it shows now, not one from an earlier bind.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnActionButtonItemClicked(model))
            }
        })
    }

    private fun setUpLayout(
        @StringRes actionTitleRes: Int,
        @DrawableRes actionIcon: Int,
        @ColorRes actionIconTint: Int
    ) {
        findViewById<TextView>(R.id.actionTitleView).text = getString(actionTitleRes)
        with(findViewById<ImageView>(R.id.actionIconView)) {
            setImageResource(actionIcon)
            // The qualified receiver calls getColor on the item view rather than on the ImageView
            // that with() makes the implicit receiver; setColorFilter with a plain color tints the
            // icon with that color.
            setColorFilter(this@ProfileActionButtonItemView.getColor(actionIconTint))
        }
    }

    companion object {
        fun create(
                parent: ViewGroup,
                viewActions: Relay<ViewAction>
        ): ProfileActionButtonItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot false, parent only supplies layout params and the caller attaches
            // the view; the cast throws ClassCastException unless the layout root is this class.
            return (inflater.inflate(R.layout.hl_view_profile_item_action_button, parent, false) as ProfileActionButtonItemView)
                    .apply { this.viewActions = viewActions }
        }
    }
}
