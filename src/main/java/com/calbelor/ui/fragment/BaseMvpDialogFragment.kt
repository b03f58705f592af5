package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import java.util.UUID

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
        val key = savedInstanceState?.getString(SNAPSHOT_KEY)
        if (key != null && snapshots.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            restoreStateFromSnapshot(snapshots.remove(key) as S)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        val key = UUID.randomUUID().toString()
        snapshots[key] = takeSnapshot()
        outState.putString(SNAPSHOT_KEY, key)
    }

    private companion object {
        const val SNAPSHOT_KEY = "base_mvp_dialog_fragment_snapshot"
        val snapshots = HashMap<String, Any?>()
    }
}
