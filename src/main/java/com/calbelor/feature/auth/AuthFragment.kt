package com.calbelor.feature.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.core.auth.processor.AuthProcessor

/**
 * Placeholder for the hotel sign-in screen (issue O): it shows its title only. [authProcessor] is
 * what the sign-in would run after a successful login.
 */
class AuthFragment : Fragment() {

    var authProcessor: AuthProcessor? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.hl_fragment_auth, container, false)

    companion object {
        fun create(authProcessor: AuthProcessor): AuthFragment = AuthFragment().apply {
            this.authProcessor = authProcessor
        }
    }
}
