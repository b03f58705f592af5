/*
 * Implements AuthFeatureComponent. presenter() assembles an AuthPresenter from an AuthApi, from
 * the processor, router and schedulers taken from AuthFeatureDependencies, and from the eight
 * networks, each built through its AuthFeatureModule factory. Nothing is cached, so every
 * presenter() call rebuilds the API and all networks and queries the dependencies again. Each
 * dependency value goes through Preconditions.checkNotNull, which throws a NullPointerException
 * with the shown message when an implementation returns null. Instances come only from builder(),
 * which creates the module itself and requires the dependencies.
 */
package com.calbelor.feature.auth.di;

import com.calbelor.feature.auth.AuthPresenter;
import com.calbelor.feature.auth.api.AuthApi;
import com.ixdelia.core.socialauth.facebook.FacebookNetwork;
import com.ixdelia.core.socialauth.google.GoogleNetwork;
import com.ixdelia.core.socialauth.line.LineNetwork;
import com.ixdelia.core.socialauth.mailru.MailRuNetwork;
import com.ixdelia.core.socialauth.ok.OkNetwork;
import com.ixdelia.core.socialauth.twitter.TwitterNetwork;
import com.ixdelia.core.socialauth.vk.VkNetwork;
import com.ixdelia.core.socialauth.wechat.WeChatNetwork;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAuthFeatureComponent implements AuthFeatureComponent {
  private final AuthFeatureModule authFeatureModule;

  private final AuthFeatureDependencies authFeatureDependencies;

  // Private, so only Builder.build calls it, after checking that the dependencies were set.
  private DaggerAuthFeatureComponent(AuthFeatureModule authFeatureModuleParam,
      AuthFeatureDependencies authFeatureDependenciesParam) {
    this.authFeatureModule = authFeatureModuleParam;
    this.authFeatureDependencies = authFeatureDependenciesParam;
  }

  // Entry point for construction; the returned Builder must receive authFeatureDependencies before
  // build().
  public static AuthFeatureComponent.Builder builder() {
    return new Builder();
  }

  // The OkHttpClient, BuildInfo and RxSchedulers are null-checked here, before the module factory
  // builds the API.
  private AuthApi authApi() {
    return AuthFeatureModule_ProvideAuthApiFactory.provideAuthApi(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  // A null Application or BuildInfo from the dependencies throws here, before the factory runs.
  private FacebookNetwork facebookNetwork() {
    return AuthFeatureModule_ProvideFacebookNetworkFactory.provideFacebookNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  // The remaining network methods share this shape: they fetch and null-check their arguments from
  // the dependencies, then call the network's module factory.
  private GoogleNetwork googleNetwork() {
    return AuthFeatureModule_ProvideGoogleNetworkFactory.provideGoogleNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private LineNetwork lineNetwork() {
    return AuthFeatureModule_ProvideLineNetworkFactory.provideLineNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private MailRuNetwork mailRuNetwork() {
    return AuthFeatureModule_ProvideMailRuNetworkFactory.provideMailRuNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private OkNetwork okNetwork() {
    return AuthFeatureModule_ProvideOkNetworkFactory.provideOkNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private TwitterNetwork twitterNetwork() {
    return AuthFeatureModule_ProvideTwitterNetworkFactory.provideTwitterNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private VkNetwork vkNetwork() {
    return AuthFeatureModule_ProvideVkNetworkFactory.provideVkNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private WeChatNetwork weChatNetwork() {
    return AuthFeatureModule_ProvideWeChatNetworkFactory.provideWeChatNetwork(authFeatureModule, Preconditions.checkNotNull(authFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AuthPresenter presenter() {
    // The argument order must match AuthPresenter's constructor: the API, processor, router and
    // schedulers, then the networks in this order. Every presenter() call builds all of them anew.
    return new AuthPresenter(authApi(), Preconditions.checkNotNull(authFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(authFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), facebookNetwork(), googleNetwork(), lineNetwork(), mailRuNetwork(), okNetwork(), twitterNetwork(), vkNetwork(), weChatNetwork());
  }

  // Reachable only through builder(); authFeatureDependencies is its one required input.
  private static final class Builder implements AuthFeatureComponent.Builder {
    private AuthFeatureDependencies authFeatureDependencies;

    @Override
    public Builder authFeatureDependencies(AuthFeatureDependencies dependencies) {
      // A null argument throws at once rather than at build time.
      this.authFeatureDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public AuthFeatureComponent build() {
      // Throws IllegalStateException when authFeatureDependencies was never set.
      Preconditions.checkBuilderRequirement(authFeatureDependencies, AuthFeatureDependencies.class);
      // Each component gets a fresh AuthFeatureModule, which holds no state.
      return new DaggerAuthFeatureComponent(new AuthFeatureModule(), authFeatureDependencies);
    }
  }
}
