/*
 * Builds SkyUtil objects for Dagger by taking a Context from the stored provider on each get call
 * and passing it to the constructor.
 */
package no.renrolor.yr.weatherdetail.visualization;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkyUtil_Factory implements Factory<SkyUtil> {
  private final Provider<Context> contextProvider;

  public SkyUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SkyUtil get() {
    return newInstance(contextProvider.get());
  }

  public static SkyUtil_Factory create(Provider<Context> contextProvider) {
    return new SkyUtil_Factory(contextProvider);
  }

  /**
   * Static entry point usable without a provider; builds a new SkyUtil from the given Context.
   */
  public static SkyUtil newInstance(Context context) {
    return new SkyUtil(context);
  }
}
