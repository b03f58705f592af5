/*
 * RecyclerView adapter for the profile list. The presenter's model list is swapped in whole, each
 * model's class picks a view type, the type picks an item view factory, and binding hands the
 * model to that view. Clickable rows receive the shared relay when they are created, so their taps
 * arrive as ViewAction values.
 */
package com.calbelor.feature.profile.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.item.ProfileActionButtonItemView
import com.calbelor.feature.profile.main.item.ProfileAppVersionItemView
import com.calbelor.feature.profile.main.item.ProfileCurrencyItemView
import com.calbelor.feature.profile.main.item.ProfileSpaceItemView
import com.calbelor.feature.profile.main.item.auth.ProfileAuthorizedItemView
import com.calbelor.feature.profile.main.item.auth.ProfileUnauthorizedItemView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay

/**
 * The profile's rows, each made by its item view; every tap goes to [viewActions].
 */
class ProfileAdapter(private val viewActions: Relay<ViewAction>) : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<ProfileItemModel> = emptyList()

    /**
     * Replaces the list and redraws every row; nothing is diffed, so even an unchanged list
     * rebinds all rows.
     */
    fun bindTo(items: List<ProfileItemModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The when must cover every ProfileItemModel subclass; OpenFeedbackItemModel, for example, is
     * an ActionButtonItemModel, so it maps to ACTION_BUTTON.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ProfileItemModel.AuthStateItemModel.AuthorizedItemModel -> AUTHORIZED
        is ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel -> UNAUTHORIZED
        is ProfileItemModel.CurrencyItemModel -> CURRENCY
        is ProfileItemModel.ActionButtonItemModel -> ACTION_BUTTON
        is ProfileItemModel.AppVersionItemModel -> APP_VERSION
        is ProfileItemModel.SpaceItemModel -> SPACE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        when (viewType) {
            AUTHORIZED -> ProfileAuthorizedItemView.create(parent, viewActions)
            UNAUTHORIZED -> ProfileUnauthorizedItemView.create(parent, viewActions)
            CURRENCY -> ProfileCurrencyItemView.create(parent, viewActions)
            ACTION_BUTTON -> ProfileActionButtonItemView.create(parent, viewActions)
            // Version and space rows take no relay, so they send no actions.
            APP_VERSION -> ProfileAppVersionItemView.create(parent)
            else -> ProfileSpaceItemView.create(parent)
        }
    )

    /**
     * Each item view must implement ItemView for the model type that selected it, or this cast
     * fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as ItemView<ProfileItemModel>).bindTo(items[position])
    }

    /**
     * View type numbers only need to be distinct; SPACE is reached through the else branch.
     */
    private companion object {
        const val AUTHORIZED = 0
        const val UNAUTHORIZED = 1
        const val CURRENCY = 2
        const val ACTION_BUTTON = 3
        const val APP_VERSION = 4
        const val SPACE = 5
    }
}
