/*
 * A fragment shows the license text. It uses a bare base presenter, renders an HTML string
 * resource into a TextView with clickable links, and pads the scroll content on wide screens.
 */
package com.calbelor.feature.profile.license

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.feature.profile.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.ixdelia.mvp.MvpView
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.HtmlCompat

class LicenseFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>, Any>() {

    override val layoutId: Int
        get() = R.layout.hl_fragment_license

    override fun createPresenter(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.licenseView).apply {
            // Without LinkMovementMethod, links produced by fromHtml would be displayed but would
            // not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = HtmlCompat.fromHtml(getString(R.string.hl_license))
        }

        // This runs in onViewCreated because requireView only succeeds once the fragment's view
        // exists.
        ViewUtils.addLeftAndRightPaddingsForWideScreen(requireView().findViewById<FrameLayout>(R.id.scrollContent))
    }
}
