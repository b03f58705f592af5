/*
 * A button row for a finished GDPR report. The factory inflates it and gives it the screen's
 * action relay, and each bind replaces the click listener, so a tap reports the model bound last.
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

/**
 * The ready report: taps emit DownloadGdprReportClicked with the bound report's file.
 */
internal class GdprResultItemView(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs),
    ItemView<AccountInfoMvpView.ViewModel.GdprModel.Result> {

    /**
     * Set only by create; on a view inflated any other way the first tap throws, since this field
     * stays uninitialized.
     */
    private lateinit var viewActions: PublishRelay<AccountInfoMvpView.ViewAction>

    override fun bindTo(model: AccountInfoMvpView.ViewModel.GdprModel.Result) {
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(AccountInfoMvpView.ViewAction.DownloadGdprReportClicked(model.fileId))
            }
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<AccountInfoMvpView.ViewAction>
        ): GdprResultItemView {
            // The layout's root must be this class or the cast fails; attachToRoot is false so the
            // RecyclerView attaches the row itself.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_gdpr_result, parent, false) as GdprResultItemView)
                .also { it.viewActions = viewActions }
        }
    }
}
