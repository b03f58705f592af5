/*
 * Fills four dependency fields of a ContactsFragment in Dagger's members-injector form. Each
 * Provider given at construction is asked for a value on every injectMembers call, and that value
 * is assigned straight into the fragment's field through a static helper. The static helpers can
 * also be called alone to set a single field. Fields are set in a fixed order: profile storage,
 * profile repository, settings repository, profile interactor.
 */
package ru.cyvatix.screen.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
    /**
     * Providers are stored rather than their values, so each injection calls get again and any
     * scoping is left to the provider.
     */
    public final Provider<ProfileStorage> profileStorageProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<ProfileInteractor> profileInteractorProvider;

    public ContactsFragment_MembersInjector(
            Provider<ProfileStorage> profileStorageProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<ProfileInteractor> profileInteractorProvider) {
        this.profileStorageProvider = profileStorageProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.profileInteractorProvider = profileInteractorProvider;
    }

    /**
     * Factory method equivalent to the constructor.
     */
    public static MembersInjector<ContactsFragment> create(
            Provider<ProfileStorage> profileStorageProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<ProfileInteractor> profileInteractorProvider) {
        return new ContactsFragment_MembersInjector(
                profileStorageProvider,
                profileRepositoryProvider,
                settingsRepositoryProvider,
                profileInteractorProvider);
    }

    @Override
    public void injectMembers(ContactsFragment instance) {
        // Each get runs just before its own assignment, so a provider that throws leaves the later
        // fields unset while the earlier ones are already assigned.
        injectProfileStorage(instance, profileStorageProvider.get());
        injectProfileRepository(instance, profileRepositoryProvider.get());
        injectSettingsRepository(instance, settingsRepositoryProvider.get());
        injectProfileInteractor(instance, profileInteractorProvider.get());
    }

    /**
     * Assigns with no null check, so a null argument leaves the field null.
     */
    public static void injectProfileStorage(ContactsFragment instance, ProfileStorage profileStorage) {
        instance.profileStorage = profileStorage;
    }

    public static void injectProfileRepository(ContactsFragment instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectSettingsRepository(ContactsFragment instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectProfileInteractor(ContactsFragment instance, ProfileInteractor profileInteractor) {
        instance.profileInteractor = profileInteractor;
    }
}
