/*
 * Members injector for OutdatedTicketsDialog. It holds the repository's provider and calls get()
 * on it once per injectMembers call. The static injectSearchParamsRepository writes the dialog's
 * field directly, so that field cannot be private. A component can call that method alone without
 * building an injector.
 */
package ru.cyvatix.ui.dialogs.tickets;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class OutdatedTicketsDialog_MembersInjector implements MembersInjector<OutdatedTicketsDialog> {
  /**
   * This provider field is private, unlike in the other injectors, so other code can reach it only
   * through this class.
   */
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public OutdatedTicketsDialog_MembersInjector(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  public static MembersInjector<OutdatedTicketsDialog> create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new OutdatedTicketsDialog_MembersInjector(searchParamsRepositoryProvider);
  }

  @Override
  public void injectMembers(OutdatedTicketsDialog instance) {
    injectSearchParamsRepository(instance, searchParamsRepositoryProvider.get());
  }

  public static void injectSearchParamsRepository(OutdatedTicketsDialog instance,
      SearchParamsRepository searchParamsRepository) {
    // Assigns the repository as given, with no null check. A null value fails only when OK reads
    // the search params.
    instance.searchParamsRepository = searchParamsRepository;
  }
}
