/*
 * Renders the delete-account button row, and each tap that reaches onSafeClick pushes
 * DeleteAccountClicked into the relay given to create. The listener is attached in
 * onFinishInflate, before create assigns the relay, which works because the relay is read only at
 * tap time.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

internal class DeleteAccountItemView(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs),
    ItemView<AccountInfoMvpView.ViewModel.DeleteAccountModel> {

    /**
     * Only create sets this, so a tap on an instance inflated without create throws.
     */
    private lateinit var viewActions: PublishRelay<AccountInfoMvpView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(AccountInfoMvpView.ViewAction.DeleteAccountClicked)
            }
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<AccountInfoMvpView.ViewAction>
        ): DeleteAccountItemView {
            // The inflated root is cast to this class, so the layout's root element must name it.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_delete, parent, false) as DeleteAccountItemView)
                .also { it.viewActions = viewActions }
        }
    }
}
