/*
 * Root Dagger component of the profile feature, built from a ProfileFeatureDependencies instance.
 * It makes the main presenter and the subcomponents that each child screen's fragment receives in
 * create.
 */
package com.calbelor.feature.profile.di

import com.calbelor.feature.profile.aboutus.AboutUsComponent
import com.calbelor.feature.profile.account.AccountInfoComponent
import com.calbelor.feature.profile.currency.CurrencyComponent
import com.calbelor.feature.profile.main.ProfilePresenter
import dagger.Component

/**
 * The profile feature: its main presenter and the components of the screens it opens.
 */
@Component(dependencies = [ProfileFeatureDependencies::class])
interface ProfileFeatureComponent {
    fun profilePresenter(): ProfilePresenter
    fun aboutUsComponent(): AboutUsComponent
    fun accountInfoComponent(): AccountInfoComponent
    fun currencyComponent(): CurrencyComponent
}
