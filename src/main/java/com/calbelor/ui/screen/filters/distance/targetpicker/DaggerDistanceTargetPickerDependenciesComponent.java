/*
 * Implements DistanceTargetPickerDependencies by forwarding each accessor to one of four feature
 * APIs. The app router comes from ApplicationApi, the filters repository from CoreFiltersApi, the
 * search repository from CalbelorSdkApi, and both rx schedulers and the string provider from
 * CoreUtilsApi. Nothing is cached, so every call asks the owning API again and rejects a null
 * answer. The nested Builder must receive all four APIs before build() will create an instance.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetPickerDependenciesComponent implements DistanceTargetPickerDependenciesComponent {
    public final ApplicationApi applicationApi;

    public final CoreFiltersApi coreFiltersApi;

    public final CoreUtilsApi coreUtilsApi;

    public final CalbelorSdkApi calbelorSdkApi;

    /**
     * The parameter order (utils before filters) differs from the field order, and build() passes
     * its arguments in this same parameter order, so the two lines must change together.
     */
    private DaggerDistanceTargetPickerDependenciesComponent(ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
        this.applicationApi = applicationApiParam;
        this.coreFiltersApi = coreFiltersApiParam;
        this.coreUtilsApi = coreUtilsApiParam;
        this.calbelorSdkApi = calbelorSdkApiParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public AppRouter appRouter() {
        // A null router from ApplicationApi raises a NullPointerException with this message
        // instead of reaching the picker's router.
        return Preconditions.<AppRouter>checkNotNull(this.applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FiltersRepository filtersRepository() {
        return Preconditions.<FiltersRepository>checkNotNull(this.coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxSchedulers rxSchedulers() {
        // CoreUtilsApi backs two accessors, this one and stringProvider(), so one missing utils
        // API would break both.
        return Preconditions.<RxSchedulers>checkNotNull(this.coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SearchRepository searchRepository() {
        return Preconditions.<SearchRepository>checkNotNull(this.calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StringProvider stringProvider() {
        return Preconditions.<StringProvider>checkNotNull(this.coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        public ApplicationApi applicationApi;

        public CoreFiltersApi coreFiltersApi;

        public CoreUtilsApi coreUtilsApi;

        public CalbelorSdkApi calbelorSdkApi;

        private Builder() {
        }

        public Builder applicationApi(ApplicationApi applicationApi) {
            this.applicationApi = Preconditions.checkNotNull(applicationApi);
            return this;
        }

        public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
            this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
            return this;
        }

        public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
            this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
            return this;
        }

        public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
            this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
            return this;
        }

        /**
         * Checks all four fields, so any unset API makes this method throw IllegalStateException
         * naming the first missing type, in the order listed.
         */
        public DistanceTargetPickerDependenciesComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationApi, ApplicationApi.class);
            Preconditions.checkBuilderRequirement(this.coreUtilsApi, CoreUtilsApi.class);
            Preconditions.checkBuilderRequirement(this.coreFiltersApi, CoreFiltersApi.class);
            Preconditions.checkBuilderRequirement(this.calbelorSdkApi, CalbelorSdkApi.class);
            return new DaggerDistanceTargetPickerDependenciesComponent(this.applicationApi, this.coreUtilsApi, this.coreFiltersApi, this.calbelorSdkApi);
        }
    }
}
