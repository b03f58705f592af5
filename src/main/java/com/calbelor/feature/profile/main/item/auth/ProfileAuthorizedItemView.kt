/*
 * Renders the signed-in header row: onFinishInflate wires the settings button to push
 * OnProfileSettingsClicked into the viewActions relay, and bindTo fills the name text and the
 * avatar from the model's avatarViewModel. create inflates the layout and only then assigns the
 * relay, so the relay is set after the listener exists but before a click can reach it.
 */
package com.calbelor.feature.profile.main.item.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.AuthorizedItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnProfileSettingsClicked
import com.calbelor.ui.view.avatar.ProfileAvatarView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileAuthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<ProfileItemModel.AuthStateItemModel.AuthorizedItemModel> {

    /**
     * Assigned in create right after inflation; the settings listener reads it only when clicked,
     * so it must be set before the first click.
     */
    lateinit var viewActions: Relay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Wired once at inflation rather than on each bind, because the action carries no model
        // data.
        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnProfileSettingsClicked)
            }
        })
    }

    override fun bindTo(model: AuthorizedItemModel) {
        findViewById<TextView>(R.id.nameTextView).text = model.avatarViewModel.name
        // The name text and the avatar both come from the same avatarViewModel, so the shown name
        // matches the avatar's source.
        findViewById<ProfileAvatarView>(R.id.avatarView).bindTo(model.avatarViewModel)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileAuthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflation runs onFinishInflate before apply assigns the relay, which works because
            // the listener resolves viewActions only at click time.
            return (inflater.inflate(R.layout.hl_view_profile_item_authorized, parent, false) as ProfileAuthorizedItemView)
                .apply { this.viewActions = viewActions }
        }
    }
}
