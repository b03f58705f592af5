/*
 * Renders the account screen's mixed list of view models through per-type delegates and gathers
 * user actions from those rows into one shared relay. bindTo swaps in a new list and lets DiffUtil
 * work out the changes against the previous one. Stable ids from getItemId let RecyclerView match
 * rows across updates, and getItemId throws for any item outside the listed model types.
 */
package com.calbelor.feature.profile.account

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.AvatarDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.DeleteAccountDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprInitialDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprProgressDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprResultDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.LogoutDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.SectionTitleDelegate
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.AvatarModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.DeleteAccountModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.LogoutModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.SectionTitleModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AccountInfoAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Handed to the five action-producing delegates, so every row interaction arrives in this
     * single stream.
     */
    val viewActions = PublishRelay.create<ViewAction>()

    init {
        // Stable ids need getItemId below to return a consistent id for the same item across
        // binds.
        setHasStableIds(true)
        // Each cast fits a delegate to the adapter's List<Any> item type.
        delegatesManager.addDelegate(AvatarDelegate() as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(SectionTitleDelegate() as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(GdprInitialDelegate(viewActions) as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(GdprProgressDelegate(viewActions) as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(GdprResultDelegate(viewActions) as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(DeleteAccountDelegate(viewActions) as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(LogoutDelegate(viewActions) as AdapterDelegate<List<Any>>)
        // Starting empty means the first bindTo diffs against an empty list and dispatches plain
        // insertions.
        items = emptyList()
    }

    fun bindTo(items: List<ViewModel>) {
        // The old list is captured before replacement because the callback compares it against the
        // new one after items has already changed.
        val oldItems = this.items
        this.items = items
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = items.size
            // Identity and contents both use equals, so a model whose data changed counts as a
            // different item and is reported as a removal plus an insertion, not an in-place
            // change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == items[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == items[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    fun observeViewActions(): Observable<ViewAction> {
        return viewActions
    }

    /**
     * Section titles take their id from the hash of their text. Every other type gets a fixed
     * constant; for example, LogoutModel is always 5 and GdprModel.Progress is always 2.
     */
    override fun getItemId(position: Int) = when (val item = items[position]) {
        is AvatarModel -> 0L
        is SectionTitleModel -> item.text.hashCode().toLong()
        is GdprModel.Initial -> 1L
        is GdprModel.Progress -> 2L
        is GdprModel.Result -> 3L
        is DeleteAccountModel -> 4L
        is LogoutModel -> 5L
        else -> throw IllegalArgumentException("unsupported item type")
    }
}
