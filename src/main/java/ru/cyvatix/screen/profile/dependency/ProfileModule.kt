/*
 * Dagger module that supplies the router passed to its constructor whenever a ProfileScreenRouter
 * is requested.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.profile.router.ProfileScreenRouter

@Module
class ProfileModule(val profileScreenRouter: ProfileScreenRouter) {

    @Provides
    fun provideProfileScreen(): ProfileScreenRouter {
        return profileScreenRouter
    }
}
