/*
 * Supplies CurrentLocationDataSource objects to Dagger. The factory needs no dependencies, so one
 * instance is shared through a holder class, while each get call builds a fresh data source.
 */
package no.renrolor.yrcommon.datasource.currentlocation;

import dagger.internal.Factory;

public final class CurrentLocationDataSource_Factory implements Factory<CurrentLocationDataSource> {
  @Override
  public CurrentLocationDataSource get() {
    return newInstance();
  }

  public static CurrentLocationDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentLocationDataSource newInstance() {
    return new CurrentLocationDataSource();
  }

  /**
   * JVM class initialization builds INSTANCE exactly once, on the first call to create, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final CurrentLocationDataSource_Factory INSTANCE = new CurrentLocationDataSource_Factory();
  }
}
