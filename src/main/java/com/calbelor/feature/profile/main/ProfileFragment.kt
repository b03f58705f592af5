/*
 * Hosts the profile list: the fragment builds the feature's Dagger component, gets its presenter
 * from it, keeps the component across recreation through a snapshot, and forwards the presenter's
 * item lists to the adapter. Taps from the rows reach the presenter through the relay passed to
 * the adapter.
 */
package com.calbelor.feature.profile.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.dependencies.profileFeatureDependencies
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.di.DaggerProfileFeatureComponent
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.ui.fragment.BaseMvpFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The hotel profile's main screen.
 */
class ProfileFragment :
    BaseMvpFragment<ProfileMvpView, ProfilePresenter, ProfileFragment.Snapshot>(), ProfileMvpView {

    private lateinit var component: ProfileFeatureComponent
    private val viewActions = PublishRelay.create<ViewAction>()
    /**
     * The adapter and the fragment share this relay, so row taps come out of observeViewActions.
     */
    private val profileAdapter = ProfileAdapter(viewActions)

    data class Snapshot(val component: ProfileFeatureComponent)

    override val layoutId = R.layout.hl_fragment_profile

    /**
     * Builds a new component from the app's profile dependencies; restoreStateFromSnapshot can
     * replace it with the one saved by takeSnapshot.
     */
    override fun injectDependencies() {
        component = DaggerProfileFeatureComponent.builder()
            .profileFeatureDependencies(profileFeatureDependencies())
            .build()
    }

    override fun createPresenter(): ProfilePresenter = component.profilePresenter()

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The avatar's photo is a Fresco view.
        if (!Fresco.hasBeenInitialized()) {
            // Runs at most once per process because of the hasBeenInitialized check, and uses the
            // application context.
            Fresco.initialize(requireContext().applicationContext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view.findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(context)
            adapter = profileAdapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeViewActions(): Observable<ViewAction> = viewActions

    override fun bindTo(items: List<ProfileItemModel>) {
        profileAdapter.bindTo(items)
    }

    override fun startIntent(intent: Intent) {
        // Intents from the presenter, such as the feedback e-mail, are started from this fragment.
        startActivity(intent)
    }

    companion object {
        fun create(): ProfileFragment = ProfileFragment()
    }
}
