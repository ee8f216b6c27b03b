/*
 * Builds RefreshForecastDataSource objects, which need no dependencies. get returns a new one per
 * call, and create returns a single factory shared by all callers, held in a lazily loaded holder
 * class.
 */
package no.renrolor.yrcommon.datasource;

import dagger.internal.Factory;

public final class RefreshForecastDataSource_Factory implements Factory<RefreshForecastDataSource> {
  @Override
  public RefreshForecastDataSource get() {
    return newInstance();
  }

  public static RefreshForecastDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RefreshForecastDataSource newInstance() {
    return new RefreshForecastDataSource();
  }

  private static final class InstanceHolder {
    private static final RefreshForecastDataSource_Factory INSTANCE = new RefreshForecastDataSource_Factory();
  }
}
