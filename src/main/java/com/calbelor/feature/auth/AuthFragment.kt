/*
 * Hosts the sign-in screen. create() stores the processor, injectDependencies builds the feature
 * component around it, and the presenter comes from that component. The snapshot keeps the
 * component so a restored fragment reuses it instead of building a new one. The view methods draw
 * one button per network and forward clicks and activity results to the presenter.
 */
package com.calbelor.feature.auth

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.dependencies.authFeatureDependencies
import com.calbelor.feature.auth.di.AuthFeatureComponent
import com.calbelor.feature.auth.di.DaggerAuthFeatureComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.ixdelia.core.socialauth.api.SocialNetwork

/**
 * The hotel sign-in: a button for each social network. [authProcessor] runs after a successful
 * sign-in.
 */
class AuthFragment : BaseMvpFragment<AuthMvpView, AuthPresenter, AuthFragment.Snapshot>(), AuthMvpView {

    /**
     * Only create() sets this, so a fragment made any other way has no processor.
     */
    var authProcessor: AuthProcessor? = null
        private set

    data class Snapshot(val component: AuthFeatureComponent)

    private lateinit var component: AuthFeatureComponent

    override val layoutId: Int = R.layout.hl_fragment_auth

    override fun injectDependencies() {
        // requireNotNull throws IllegalArgumentException when the fragment was not made through
        // create().
        component = DaggerAuthFeatureComponent.builder()
            .authFeatureDependencies(authFeatureDependencies(requireNotNull(authProcessor)))
            .build()
    }

    override fun createPresenter() = component.presenter()

    /**
     * The snapshot keeps the whole component, so a restored fragment gets its presenter from the
     * same graph.
     */
    override fun takeSnapshot() = Snapshot(component = component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    override fun showNetworks(networks: List<SocialNetwork>) {
        val container = requireView().findViewById<LinearLayout>(R.id.authNetworks)
        // Cleared first so that a repeated call replaces the buttons instead of adding a second
        // set.
        container.removeAllViews()
        networks.forEach { network ->
            container.addView(Button(requireContext()).apply {
                text = getString(R.string.hl_auth_sign_in_with, network.code)
                // Each button is tagged with its network's code, the same code shown in its label.
                tag = network.code
                setOnClickListener { presenter.onNetworkClicked(requireActivity(), network) }
            })
        }
    }

    override fun showProgress(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress takes no space in the layout.
        requireView().findViewById<View>(R.id.authProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        Toast.makeText(requireContext(), getString(R.string.hl_auth_error, message), Toast.LENGTH_LONG).show()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that a network which reports its login through an activity result reaches
        // the presenter's pending callback.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun create(authProcessor: AuthProcessor): AuthFragment = AuthFragment().apply {
            this.authProcessor = authProcessor
        }
    }
}
