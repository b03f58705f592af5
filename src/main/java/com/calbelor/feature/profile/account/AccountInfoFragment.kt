/*
 * Hosts the account screen as a RecyclerView list backed by AccountInfoAdapter. The presenter
 * pushes view models through bindTo and reads user actions straight from the adapter's relay. The
 * fragment also starts intents and shows a GDPR error toast for the presenter. The component comes
 * from create or a restored snapshot, and the adapter is built in injectDependencies or in
 * restoreStateFromSnapshot.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import io.reactivex.Observable

class AccountInfoFragment :
    BaseMvpFragment<AccountInfoMvpView, AccountInfoPresenter, AccountInfoFragment.Snapshot>(),
    AccountInfoMvpView {

    private lateinit var component: AccountInfoComponent
    private lateinit var accountInfoAdapter: AccountInfoAdapter

    data class Snapshot(val component: AccountInfoComponent)

    override val layoutId = R.layout.hl_fragment_account_info

    override fun createPresenter(): AccountInfoPresenter {
        return component.presenter()
    }

    /**
     * Only the component is saved; the list content is not part of the snapshot.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun injectDependencies() {
        accountInfoAdapter = AccountInfoAdapter()
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
        // The adapter is not in the snapshot, so restoring builds a new, empty one.
        this.accountInfoAdapter = AccountInfoAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = accountInfoAdapter
            setHasFixedSize(false)
        }
    }

    /**
     * The returned stream belongs to the adapter instance present at call time, so a subscriber
     * sees only that adapter's row actions.
     */
    override fun observeViewActions(): Observable<ViewAction> {
        return accountInfoAdapter.observeViewActions()
    }

    override fun bindTo(models: List<ViewModel>) {
        accountInfoAdapter.bindTo(models)
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showGdprError() {
        Toasts.showGdprError(requireContext())
    }

    companion object {

        fun create(component: AccountInfoComponent): AccountInfoFragment {
            val fragment = AccountInfoFragment()
            fragment.component = component
            return fragment
        }
    }
}
