/*
 * Supplies SearchAnalyticsData for injection. get and newInstance each make a new object, and
 * create returns one shared factory that is made lazily.
 */
package com.calbelor.analytics.search;

import dagger.internal.Factory;

public final class SearchAnalyticsData_Factory implements Factory<SearchAnalyticsData> {
  @Override
  public SearchAnalyticsData get() {
    return newInstance();
  }

  public static SearchAnalyticsData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAnalyticsData newInstance() {
    return new SearchAnalyticsData();
  }

  /**
   * The holder class loads on the first create call, so the factory is made then, and only once.
   */
  private static final class InstanceHolder {
    private static final SearchAnalyticsData_Factory INSTANCE = new SearchAnalyticsData_Factory();
  }
}
