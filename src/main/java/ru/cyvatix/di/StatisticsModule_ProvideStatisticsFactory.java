/*
 * Supplies a LegacyStatistics built by StatisticsModule from UserIdentificationPrefs and an
 * AmplitudeClient. The constructor stores a provider for each input. get() resolves both and
 * passes them to the static provideStatistics, which calls the module and refuses a null result.
 * The static factory method is named provideStatistics, not provideLegacyStatistics, so search by
 * that name when tracing this binding.
 */
package ru.cyvatix.di;

import com.ixdelia.core.amplitude.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.statistics.LegacyStatistics;

public final class StatisticsModule_ProvideStatisticsFactory implements Factory<LegacyStatistics> {
    public final StatisticsModule module;
    public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;
    /**
     * Although named for an API, this provider yields an AmplitudeClient, which is passed to the
     * module as its second argument.
     */
    public final Provider<AmplitudeClient> amplitudeApiProvider;

    public StatisticsModule_ProvideStatisticsFactory(StatisticsModule module, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<AmplitudeClient> amplitudeApiProvider) {
        this.module = module;
        this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
        this.amplitudeApiProvider = amplitudeApiProvider;
    }

    @Override
    public LegacyStatistics get() {
        // The arguments are evaluated left to right, so the prefs are fetched before the client.
        // Both lookups run again on every call.
        return provideStatistics(module, userIdentificationPrefsProvider.get(), amplitudeApiProvider.get());
    }

    public static StatisticsModule_ProvideStatisticsFactory create(StatisticsModule module, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<AmplitudeClient> amplitudeApiProvider) {
        return new StatisticsModule_ProvideStatisticsFactory(module, userIdentificationPrefsProvider, amplitudeApiProvider);
    }

    public static LegacyStatistics provideStatistics(StatisticsModule instance, UserIdentificationPrefs userIdentificationPrefs, AmplitudeClient amplitudeApi) {
        // A null LegacyStatistics from the module becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideStatistics(userIdentificationPrefs, amplitudeApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
