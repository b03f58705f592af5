/*
 * Shows a CurrencyItemModel's code in a row and reports a tap anywhere on the row to a shared
 * Relay. create inflates the row and sets the Relay; the click listener is attached once inflation
 * ends.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener

/**
 * The profile's currency row; a tap opens the currency list.
 */
class ProfileCurrencyItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<ProfileItemModel.CurrencyItemModel> {

    /**
     * Set by create right after inflation; a row inflated some other way and clicked before this
     * is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewActions: Relay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.OnCurrencyClicked)
            }
        })
    }

    override fun bindTo(model: ProfileItemModel.CurrencyItemModel) {
        findViewById<TextView>(R.id.currencyValueView).text = model.code
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: Relay<ViewAction>): ProfileCurrencyItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast needs the layout's root to be this class; attachToRoot false leaves adding
            // the row to whoever owns the parent.
            return (inflater.inflate(R.layout.hl_view_profile_item_currency, parent, false) as ProfileCurrencyItemView)
                .apply { this.viewActions = viewActions }
        }
    }
}
