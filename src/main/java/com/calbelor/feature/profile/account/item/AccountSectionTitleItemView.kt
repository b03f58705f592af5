/*
 * Renders a section heading row: create inflates the title layout, and bindTo copies the model's
 * text into this text view.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.account.AccountInfoMvpView
import com.calbelor.ui.view.recycler.ItemView

internal class AccountSectionTitleItemView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs),
    ItemView<AccountInfoMvpView.ViewModel.SectionTitleModel> {

    override fun bindTo(model: AccountInfoMvpView.ViewModel.SectionTitleModel) {
        text = model.text
    }

    companion object {
        /**
         * The parent is passed so layout params resolve against it, and attachToRoot is false so
         * the view is not added. The cast fails unless this class is the layout's root.
         */
        fun create(parent: ViewGroup): AccountSectionTitleItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_account_item_title, parent, false) as AccountSectionTitleItemView
    }
}
