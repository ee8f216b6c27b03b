/*
 * Builds PrefUtil objects for dependency injection: get takes a Context from the held provider and
 * hands it to newInstance, which calls the PrefUtil constructor.
 */
package no.renrolor.yr.common.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefUtil_Factory implements Factory<PrefUtil> {
  private final Provider<Context> contextProvider;

  public PrefUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefUtil get() {
    // Each call builds a new PrefUtil, and the Context is read from the provider at call time, not
    // when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static PrefUtil_Factory create(Provider<Context> contextProvider) {
    return new PrefUtil_Factory(contextProvider);
  }

  public static PrefUtil newInstance(Context context) {
    return new PrefUtil(context);
  }
}
