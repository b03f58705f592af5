/*
 * Adapter delegates for the account list. A delegate claims each list item whose class matches the
 * model type it was built with, inflates its row view, and on bind hands the item to that view.
 * Rows that can be tapped get the screen's shared action relay when their view is made. Taps
 * therefore reach the presenter through one stream, while the bound models only carry data.
 */
package com.calbelor.feature.profile.account

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.calbelor.feature.profile.account.item.AccountAvatarItemView
import com.calbelor.feature.profile.account.item.AccountLogoutItemView
import com.calbelor.feature.profile.account.item.AccountSectionTitleItemView
import com.calbelor.feature.profile.account.item.DeleteAccountItemView
import com.calbelor.feature.profile.account.item.GdprInitialItemView
import com.calbelor.feature.profile.account.item.GdprProgressItemView
import com.calbelor.feature.profile.account.item.GdprResultItemView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * One delegate per account row; each makes its item view and binds the row's model to it.
 */
object AccountInfoItemDelegates {

    /**
     * Plain holder; each row's state lives in its item view, not here.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * type is the model class this delegate accepts; it must be M's class, because binding relies
     * on that match.
     */
    abstract class ItemViewDelegate<M : Any>(private val type: Class<M>) :
        AbsListItemAdapterDelegate<M, Any, ItemViewHolder>() {

        abstract fun createView(parent: ViewGroup): View

        /**
         * Matching is by runtime class, so every GdprModel.Progress item goes to
         * GdprProgressDelegate whatever its retryAvailable value.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = type.isInstance(item)

        override fun onCreateViewHolder(parent: ViewGroup) = ItemViewHolder(createView(parent))

        /**
         * The cast holds only if createView returned a view implementing ItemView; any other view
         * fails here with ClassCastException on its first bind. Payloads are ignored, so every
         * bind is a full rebind.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(item: M, holder: ItemViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as ItemView<M>).bindTo(item)
        }
    }

    class AvatarDelegate : ItemViewDelegate<ViewModel.AvatarModel>(ViewModel.AvatarModel::class.java) {
        override fun createView(parent: ViewGroup): View = AccountAvatarItemView.create(parent)
    }

    class SectionTitleDelegate : ItemViewDelegate<ViewModel.SectionTitleModel>(ViewModel.SectionTitleModel::class.java) {
        override fun createView(parent: ViewGroup): View = AccountSectionTitleItemView.create(parent)
    }

    /**
     * Each GDPR delegate handles one stage of the report, so switching the model between Initial,
     * Progress and Result swaps the row's view type.
     */
    class GdprInitialDelegate(private val viewActions: PublishRelay<ViewAction>) :
        ItemViewDelegate<ViewModel.GdprModel.Initial>(ViewModel.GdprModel.Initial::class.java) {
        override fun createView(parent: ViewGroup): View = GdprInitialItemView.create(parent, viewActions)
    }

    class GdprProgressDelegate(private val viewActions: PublishRelay<ViewAction>) :
        ItemViewDelegate<ViewModel.GdprModel.Progress>(ViewModel.GdprModel.Progress::class.java) {
        override fun createView(parent: ViewGroup): View = GdprProgressItemView.create(parent, viewActions)
    }

    class GdprResultDelegate(private val viewActions: PublishRelay<ViewAction>) :
        ItemViewDelegate<ViewModel.GdprModel.Result>(ViewModel.GdprModel.Result::class.java) {
        override fun createView(parent: ViewGroup): View = GdprResultItemView.create(parent, viewActions)
    }

    class DeleteAccountDelegate(private val viewActions: PublishRelay<ViewAction>) :
        ItemViewDelegate<ViewModel.DeleteAccountModel>(ViewModel.DeleteAccountModel::class.java) {
        override fun createView(parent: ViewGroup): View = DeleteAccountItemView.create(parent, viewActions)
    }

    class LogoutDelegate(private val viewActions: PublishRelay<ViewAction>) :
        ItemViewDelegate<ViewModel.LogoutModel>(ViewModel.LogoutModel::class.java) {
        override fun createView(parent: ViewGroup): View = AccountLogoutItemView.create(parent, viewActions)
    }
}
