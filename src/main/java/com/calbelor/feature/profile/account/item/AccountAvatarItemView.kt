/*
 * Renders the avatar row of the account list: create inflates the row layout under a parent, and
 * bindTo hands the row model's avatar view model to the nested avatar view.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView
import com.calbelor.ui.view.avatar.ProfileAvatarView
import com.calbelor.ui.view.recycler.ItemView

internal class AccountAvatarItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ItemView<AccountInfoMvpView.ViewModel.AvatarModel> {

    override fun bindTo(model: AccountInfoMvpView.ViewModel.AvatarModel) {
        // The child is looked up by id on every bind, so the layout must contain a
        // ProfileAvatarView with id avatar or this call fails.
        findViewById<ProfileAvatarView>(R.id.avatar).bindTo(model.avatarViewModel)
    }

    companion object {
        fun create(parent: ViewGroup): AccountAvatarItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_avatar, parent, false) as AccountAvatarItemView
    }
}
