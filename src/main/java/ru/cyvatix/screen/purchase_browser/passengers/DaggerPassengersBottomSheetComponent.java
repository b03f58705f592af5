/*
 * Builds the passengers sheet presenter from a FragmentModule and an AppComponent. Each
 * passengersBottomSheetPresenter call creates a new presenter with a new DocumentsRepository over
 * the app's database manager. Profile storage, app router and the selected passengers repository
 * come from AppComponent, and the activity provider comes from the fragment module. The builder
 * needs both inputs before build.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.documents.DocumentsRepository;

public final class DaggerPassengersBottomSheetComponent implements PassengersBottomSheetComponent {
  public final FragmentModule fragmentModule;

  /**
   * Services read from it go through checkNotNull, which throws NullPointerException with the
   * given message if one is null.
   */
  public final AppComponent appComponent;

  private DaggerPassengersBottomSheetComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DocumentsRepository getDocumentsRepository() {
    // A new repository for every presenter; nothing here keeps one between calls.
    return new DocumentsRepository(Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PassengersBottomSheetFragment fragment) {
  }

  @Override
  public PassengersBottomSheetPresenter passengersBottomSheetPresenter() {
    return new PassengersBottomSheetPresenter(getDocumentsRepository(), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null module is rejected here with NullPointerException.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PassengersBottomSheetComponent build() {
      // Throws IllegalStateException naming the first input that was never set.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPassengersBottomSheetComponent(fragmentModule, appComponent);
    }
  }
}
