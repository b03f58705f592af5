/*
 * Implements the filters analytics container, which needs no inputs. The data is built on its
 * first get and reused, while filtersAnalytics returns a new, empty FiltersAnalytics on every
 * call, so values set on one instance are not seen through another.
 */
package com.calbelor.analytics.filters.di;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFiltersAnalyticsComponent implements FiltersAnalyticsComponent {
  private Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  private DaggerFiltersAnalyticsComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), since the builder takes nothing.
   */
  public static FiltersAnalyticsComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck gives this container exactly one data object.
    this.filtersAnalyticsDataProvider = DoubleCheck.provider(new Provider<FiltersAnalyticsData>() {
      @Override
      public FiltersAnalyticsData get() {
        return new FiltersAnalyticsData();
      }
    });
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    // Not cached: each call starts with both fields null.
    return new FiltersAnalytics();
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return filtersAnalyticsDataProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }

    public FiltersAnalyticsComponent build() {
      return new DaggerFiltersAnalyticsComponent();
    }
  }
}
