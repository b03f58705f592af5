/*
 * Supplies a FeedbackEmailComposer made by AppModule.provideEmailComposer from the
 * EmailIntentWrapper that emailIntentWrapperProvider gives. get resolves the wrapper and defers to
 * the static provideEmailComposer, so both routes share the same null check.
 */
package ru.cyvatix.di;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.email.EmailIntentWrapper;

public final class AppModule_ProvideEmailComposerFactory implements Factory<FeedbackEmailComposer> {
  public final AppModule module;

  public final Provider<EmailIntentWrapper> emailIntentWrapperProvider;

  public AppModule_ProvideEmailComposerFactory(AppModule module,
      Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    this.module = module;
    this.emailIntentWrapperProvider = emailIntentWrapperProvider;
  }

  /**
   * The wrapper is fetched anew on every call before the module is invoked; this class keeps no
   * composer.
   */
  @Override
  public FeedbackEmailComposer get() {
    return provideEmailComposer(module, emailIntentWrapperProvider.get());
  }

  public static AppModule_ProvideEmailComposerFactory create(AppModule module,
      Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    return new AppModule_ProvideEmailComposerFactory(module, emailIntentWrapperProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static FeedbackEmailComposer provideEmailComposer(AppModule instance,
      EmailIntentWrapper emailIntentWrapper) {
    return Preconditions.checkNotNull(instance.provideEmailComposer(emailIntentWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
