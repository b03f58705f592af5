/*
 * Declares the distance target card's graph, which takes all outside services from one
 * dependencies component. create() builds the graph anew on each call.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import dagger.Component

@Component(
    dependencies = [DistanceTargetCardDependenciesComponent::class],
    modules = [DistanceTargetCardModule::class]
)
interface DistanceTargetCardComponent {

    fun presenter(): DistanceTargetCardPresenter

    companion object {
        fun create(): DistanceTargetCardComponent = DaggerDistanceTargetCardComponent.builder()
            .distanceTargetCardDependenciesComponent(DistanceTargetCardDependenciesComponent.create())
            .build()
    }
}
