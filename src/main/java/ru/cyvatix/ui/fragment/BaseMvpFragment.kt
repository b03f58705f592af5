/*
 * Subclasses supply createPresenter and must implement V; the view callbacks below drive the
 * presenter, so one presenter outlives each view of a fragment instance. Alongside that, one child
 * dialog is kept under a fixed tag, the title is mirrored into the activity, and the navigation
 * library's back-press query is answered by onBackPressed, which subclasses override.
 */
package ru.cyvatix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.navigation.OnBackPressHandler
import ru.cyvatix.di.AppComponent
import ru.cyvatix.utils.AndroidUtils

/**
 * A fragment with a Mosby presenter, run here as Mosby's MvpFragment runs it: the presenter is
 * created when the first view is, attached to each view and detached when the view goes, kept
 * only while a retained fragment is being recreated. It may also show one dialog at a time.
 */
abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>> : BaseFragment(), MvpView, OnBackPressHandler {

    /**
     * Renamed on the JVM so the property's getter does not clash with the explicit getPresenter()
     * below, which has the same JVM signature.
     */
    @get:JvmName("presenterValue")
    protected lateinit var presenter: P

    private var dialog: DialogFragment? = null

    /**
     * The title of the screen, shown in the activity's bar.
     */
    var title: String? = null
        set(value) {
            field = value
            // With no activity attached only the field changes, and the bar keeps its old title
            // until the setter runs again.
            activity?.title = value
        }

    val isTablet: Boolean
        get() = AndroidUtils.isTablet(requireContext())

    abstract fun createPresenter(): P

    /**
     * The presenter, as Mosby's fragments give it.
     */
    fun getPresenter(): P = presenter

    fun appComponent(): AppComponent = AppComponent.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view recreated in the same fragment instance reuses the existing presenter instead of
        // making a new one.
        if (!this::presenter.isInitialized) {
            presenter = createPresenter()
        }
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is true only for a retained fragment whose activity is being recreated, which
        // tells the presenter its view will come back.
        presenter.detachView(retainInstance && activity?.isChangingConfigurations == true)
    }

    /**
     * Shows the dialog in place of the one shown before.
     */
    fun createDialog(dialog: DialogFragment) {
        // Dismissing first keeps at most one dialog from this fragment on screen.
        dismissDialog()
        this.dialog = dialog
        dialog.show(childFragmentManager, DIALOG_TAG)
    }

    fun dialogIsVisible(): Boolean = dialog?.isAdded == true

    fun dismissDialog() {
        // Allows dismissal even after the state has been saved, when a plain dismiss would throw.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    /**
     * True when the fragment handled the back press itself.
     */
    open fun onBackPressed(): Boolean = false

    override fun onBackPressedHandled(): Boolean = onBackPressed()

    private companion object {
        const val DIALOG_TAG = "base_mvp_fragment_dialog"
    }
}
