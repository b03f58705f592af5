/*
 * Provides a new SupportRepository over the MobileInfoApi service each time one is asked for; the
 * module holds no state.
 */
package ru.cyvatix.screen.profile.support

import dagger.Module
import dagger.Provides
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.screen.profile.support.domain.SupportRepository

@Module
class SupportModule {

    @Provides
    fun provideSupprtRepository(api: MobileInfoApi.Service): SupportRepository = SupportRepository(api)
}
