/*
 * Hands Dagger NavigationServiceImpl objects through one shared factory; every get call builds a
 * fresh instance with no arguments and caches nothing.
 */
package no.renrolor.yr.platform;

import dagger.internal.Factory;

public final class NavigationServiceImpl_Factory implements Factory<NavigationServiceImpl> {
  @Override
  public NavigationServiceImpl get() {
    return newInstance();
  }

  public static NavigationServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationServiceImpl newInstance() {
    return new NavigationServiceImpl();
  }

  /**
   * Holder class delays creating the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final NavigationServiceImpl_Factory INSTANCE = new NavigationServiceImpl_Factory();
  }
}
