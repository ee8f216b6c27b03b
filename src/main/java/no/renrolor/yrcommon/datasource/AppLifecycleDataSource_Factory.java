/*
 * Supplies AppLifecycleDataSource objects, which take no dependencies. create always hands back
 * one shared factory, while get builds a new object on every call.
 */
package no.renrolor.yrcommon.datasource;

import dagger.internal.Factory;

public final class AppLifecycleDataSource_Factory implements Factory<AppLifecycleDataSource> {
  @Override
  public AppLifecycleDataSource get() {
    return newInstance();
  }

  public static AppLifecycleDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleDataSource newInstance() {
    return new AppLifecycleDataSource();
  }

  /**
   * The holder defers building the shared factory until create first runs, and JVM class
   * initialisation makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppLifecycleDataSource_Factory INSTANCE = new AppLifecycleDataSource_Factory();
  }
}
