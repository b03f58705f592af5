/*
 * A base for MVP screens with a presenter, a toolbar back button and view-scoped subscriptions.
 * onCreate either restores the subclass's snapshot or, when there is none, calls
 * injectDependencies. onViewCreated makes the presenter once and attaches the view, and
 * onDestroyView disposes the view's subscriptions and detaches it. Snapshots live in the Snapshots
 * map under a random key written into the saved state, so they survive recreation but not the
 * process.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.UUID

/**
 * A fragment with a Mosby presenter, made when the first view is and attached to each view. What
 * the fragment holds besides its arguments (its component) goes into a snapshot that outlives the
 * fragment's recreation within the process.
 */
abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>, S> : Fragment(), MvpView {

    @get:LayoutRes
    protected abstract val layoutId: Int

    protected lateinit var presenter: P

    /**
     * The snapshot this fragment was restored from; null for a fragment made anew.
     */
    protected var snapshot: S? = null
        /**
         * Set only in onCreate, when a snapshot is restored.
         */
        private set

    /**
     * One composite reused across views: clear disposes its contents but, unlike dispose, lets
     * later views add to it.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Key of this fragment's latest saved snapshot, so the next save can drop the previous one.
     */
    private var snapshotKey: String? = null

    abstract fun createPresenter(): P

    /**
     * True when the fragment was restored from a snapshot rather than made anew.
     */
    fun hasInitialSnapshot(): Boolean = snapshot != null

    /**
     * What outlives the fragment's recreation; a screen that holds nothing keeps no snapshot.
     */
    open fun takeSnapshot(): S? = null

    open fun restoreStateFromSnapshot(snapshot: S) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restored = Snapshots.restore<S>(savedInstanceState) { restored ->
            snapshot = restored
            restoreStateFromSnapshot(restored)
        }
        // With no snapshot (a new fragment, or one whose process was restarted) dependencies are
        // built anew. A restored fragment skips this step and must get what it needs from its
        // snapshot.
        if (!restored) {
            injectDependencies()
        }
    }

    /**
     * Builds what the fragment needs when it is not restored from a snapshot.
     */
    open fun injectDependencies() {}

    open fun hasSupportActionBar(): Boolean = false

    /**
     * The app bar's navigation icon (an `appBar` toolbar in the layout) goes back.
     */
    open fun onNavigationIconClicked(): Unit? = ApplicationComponent.get().appRouter().back()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created once per instance, so the same presenter is attached to every view the fragment
        // makes.
        if (!this::presenter.isInitialized) {
            presenter = createPresenter()
        }
        // A layout without an appBar toolbar gets no listener.
        view.findViewById<Toolbar?>(R.id.appBar)?.setNavigationOnClickListener { onNavigationIconClicked() }
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    /**
     * Keeps the subscription until the view is destroyed.
     */
    protected fun keepUntilDestroy(disposable: Disposable) {
        viewDisposables.add(disposable)
    }

    /**
     * The extension compiles to the same JVM signature as keepUntilDestroy(Disposable), so it
     * needs another name.
     */
    @JvmName("keepDisposableUntilDestroy")
    protected fun Disposable.keepUntilDestroy() {
        keepUntilDestroy(this)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        presenter.detachView(false)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drops the snapshot from an earlier save that was never restored, so repeated saves keep
        // one entry. A null snapshot writes no key and leaves snapshotKey null.
        Snapshots.discard(snapshotKey)
        Snapshots.save(outState, takeSnapshot())
        snapshotKey = Snapshots.keyOf(outState)
    }
}

/**
 * The MVP screens' snapshots, kept by a key in the saved state while the process lives.
 */
internal object Snapshots {

    /**
     * Bundle key under which the snapshot's map key is saved.
     */
    private const val SNAPSHOT_KEY = "base_mvp_fragment_snapshot"
    /**
     * Held in process memory only: after the process restarts, the key in the bundle finds
     * nothing.
     */
    private val snapshots = HashMap<String, Any?>()

    /**
     * Hands the snapshot saved in this state to restore, and tells whether there was one.
     */
    fun <S> restore(savedInstanceState: Bundle?, restore: (S) -> Unit): Boolean {
        // Restores at most once: the entry is removed, so a second restore from the same bundle
        // returns false.
        val key = savedInstanceState?.getString(SNAPSHOT_KEY)
        if (key == null || !snapshots.containsKey(key)) return false
        @Suppress("UNCHECKED_CAST")
        restore(snapshots.remove(key) as S)
        return true
    }

    fun save(outState: Bundle, snapshot: Any?) {
        // Nothing is stored and no key is written for a null snapshot.
        if (snapshot == null) return
        // Each save gets a fresh random key, so two saves make two entries unless the first is
        // discarded.
        val key = UUID.randomUUID().toString()
        snapshots[key] = snapshot
        outState.putString(SNAPSHOT_KEY, key)
    }

    /**
     * Reads back the key that save just wrote, or null when none was written.
     */
    fun keyOf(state: Bundle): String? = state.getString(SNAPSHOT_KEY)

    fun discard(key: String?) {
        key?.let { snapshots.remove(it) }
    }
}
