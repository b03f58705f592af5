/*
 * A base for MVP dialogs built from a layout. The presenter is created with the first view and
 * kept for the fragment's life; it is attached on each view creation and detached on each view
 * destruction. The subclass's snapshot is saved through Snapshots and handed back in onCreate when
 * the same process recreates the dialog.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * A dialog with a Mosby presenter, made when the first view is and attached to each view. What
 * the dialog holds besides its arguments (its component) goes into a snapshot that outlives the
 * dialog's recreation within the process.
 */
abstract class BaseMvpDialogFragment<V : MvpView, P : MvpPresenter<V>, S> : DialogFragment(), MvpView {

    protected lateinit var presenter: P

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): P

    abstract fun takeSnapshot(): S

    abstract fun restoreStateFromSnapshot(snapshot: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A snapshot lost with the process is skipped, and restoreStateFromSnapshot is then not
        // called.
        Snapshots.restore<S>(savedInstanceState) { restoreStateFromSnapshot(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept across view recreations of the same instance, so presenter state outlives the view.
        if (!this::presenter.isInitialized) {
            presenter = createPresenter()
        }
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        presenter.detachView(false)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Snapshots.save(outState, takeSnapshot())
    }
}
