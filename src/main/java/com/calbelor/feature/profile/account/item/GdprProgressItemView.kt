/*
 * Renders the in-progress state of a GDPR report with a retry button. The button's listener,
 * attached once after inflation, emits RestartGdprReportClicked into the relay that create stores,
 * while bindTo shows or hides the button for each model.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

internal class GdprProgressItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    ItemView<AccountInfoMvpView.ViewModel.GdprModel.Progress> {

    private lateinit var viewActions: PublishRelay<AccountInfoMvpView.ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist by onFinishInflate, so the retry button can be found here, and the
        // layout must hold it with id gdprProgressRetry.
        findViewById<AppCompatButton>(R.id.gdprProgressRetry).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(AccountInfoMvpView.ViewAction.RestartGdprReportClicked)
            }
        })
    }

    override fun bindTo(model: AccountInfoMvpView.ViewModel.GdprModel.Progress) {
        // When retryAvailable is false the button is set to GONE, not INVISIBLE, so it takes no
        // space, and true restores VISIBLE. Because every bind sets one of the two, a reused row
        // never keeps its old state.
        findViewById<AppCompatButton>(R.id.gdprProgressRetry).visibility = if (model.retryAvailable) VISIBLE else GONE
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<AccountInfoMvpView.ViewAction>
        ): GdprProgressItemView {
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_gdpr_progress, parent, false) as GdprProgressItemView)
                .also { it.viewActions = viewActions }
        }
    }
}
