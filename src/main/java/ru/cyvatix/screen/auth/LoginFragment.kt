package ru.cyvatix.screen.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.ixdelia.core.socialauth.api.SocialNetwork
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.auth.di.DaggerLoginComponent
import ru.cyvatix.screen.auth.di.LoginModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import android.widget.Toast

/**
 * Sign-in: a button for each social network.
 */
class LoginFragment : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DaggerLoginComponent.builder()
            .referringScreen(requireArguments().getString(KEY_REFERRING_SCREEN, ""))
            .loginModule(LoginModule())
            .fragmentModule(FragmentModule(this))
            .appComponent(appComponent())
            .build()
            .getLoginPresenter()
    }

    override fun createPresenter(): LoginPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = getString(R.string.login_title)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showNetworks(networks: List<SocialNetwork>) {
        val container = requireView().findViewById<LinearLayout>(R.id.loginNetworks)
        container.removeAllViews()
        networks.forEach { network ->
            container.addView(Button(requireContext()).apply {
                text = getString(R.string.login_with, network.code)
                tag = network.code
                setOnClickListener { presenter.onNetworkClicked(network) }
            })
        }
    }

    override fun showProgress(visible: Boolean) {
        requireView().findViewById<View>(R.id.loginProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        Toast.makeText(requireContext(), getString(R.string.login_error, message), Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val KEY_REFERRING_SCREEN = "referring_screen"

        fun create(referringScreen: String) = LoginFragment().apply {
            arguments = bundleOf(KEY_REFERRING_SCREEN to referringScreen)
        }
    }
}
