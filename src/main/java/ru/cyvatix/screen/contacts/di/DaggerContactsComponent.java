/*
 * Builds the contacts graph around one AppComponent and fills a ContactsFragment's four fields on
 * inject. Profile storage and repository come straight from the app component, while a
 * SettingsRepository and a ProfileInteractor are made anew for every injection. The builder must
 * be given the app component before build. Every value the app component returns is checked for
 * null, failing with a NullPointerException rather than injecting null.
 */
package ru.cyvatix.screen.contacts.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.contacts.ContactsFragment;
import ru.cyvatix.screen.contacts.ContactsFragment_MembersInjector;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;

/**
 * Injects a contacts screen with what the app component shares and a new interactor and settings.
 */
public final class DaggerContactsComponent implements ContactsComponent {
  public final AppComponent appComponent;

  private DaggerContactsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new repository over the app's shared preferences on each call.
   */
  private SettingsRepository getSettingsRepository() {
    return new SettingsRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileInteractor getProfileInteractor() {
    // Built on the profile storage and repository the app component returns at this call.
    return new ProfileInteractor(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ContactsFragment fragment) {
    injectContactsFragment(fragment);
  }

  /**
   * Returns the instance it was given; inject ignores the result.
   */
  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    ContactsFragment_MembersInjector.injectProfileStorage(instance, Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
    ContactsFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"));
    ContactsFragment_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
    ContactsFragment_MembersInjector.injectProfileInteractor(instance, getProfileInteractor());
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused here, at once, rather than at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ContactsComponent build() {
      // Throws IllegalStateException when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerContactsComponent(appComponent);
    }
  }
}
