/*
 * Supplies an AuthRepository built by AppModule.provideAuthRepository from the AuthService that
 * authServiceProvider gives. get resolves the service and defers to the static
 * provideAuthRepository, which rejects a null repository.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.authorization.AuthService;
import ru.cyvatix.repositories.auth.AuthRepository;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  public final AppModule module;

  public final Provider<AuthService> authServiceProvider;

  public AppModule_ProvideAuthRepositoryFactory(AppModule module,
      Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Each call pulls an AuthService and asks the module again. Whether the same repository comes
   * back depends on the module and the provider, not on this class.
   */
  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, authServiceProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(AppModule module,
      Provider<AuthService> authServiceProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, authServiceProvider);
  }

  public static AuthRepository provideAuthRepository(AppModule instance, AuthService authService) {
    return Preconditions.checkNotNull(instance.provideAuthRepository(authService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
