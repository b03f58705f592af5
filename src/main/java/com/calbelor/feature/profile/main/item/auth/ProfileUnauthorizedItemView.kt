/*
 * Renders the signed-out row, whose only behaviour is a login button: its click listener is
 * installed once in onFinishInflate and pushes OnLoginClicked into the shared viewActions relay.
 * This class does not override bindTo, so no model data reaches the view.
 */
package com.calbelor.feature.profile.main.item.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnLoginClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileUnauthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<UnauthorizedItemModel> {

    /**
     * Filled in by create after inflation; a click before assignment would throw, since the
     * listener reads it only when it runs.
     */
    lateinit var viewActions: Relay<ViewAction>

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<Button>(R.id.loginButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnLoginClicked)
            }
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileUnauthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The relay is assigned after inflation has already run onFinishInflate, which works
            // because the listener resolves viewActions only at click time; the cast requires the
            // layout root to be this class.
            return (inflater.inflate(R.layout.hl_view_profile_item_unauthorized, parent, false) as ProfileUnauthorizedItemView)
                .apply { this.viewActions = viewActions }
        }
    }
}
