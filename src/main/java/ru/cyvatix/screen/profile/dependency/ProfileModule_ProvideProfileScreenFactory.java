/*
 * Supplies a ProfileScreenRouter to the injection graph by calling
 * ProfileModule.provideProfileScreen on each get; this factory holds no cached instance.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.profile.router.ProfileScreenRouter;

public final class ProfileModule_ProvideProfileScreenFactory implements Factory<ProfileScreenRouter> {
  public final ProfileModule module;

  public ProfileModule_ProvideProfileScreenFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileScreenRouter get() {
    return provideProfileScreen(module);
  }

  public static ProfileModule_ProvideProfileScreenFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileScreenFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException with this message, because the provider
   * method is not marked nullable.
   */
  public static ProfileScreenRouter provideProfileScreen(ProfileModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileScreen(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
