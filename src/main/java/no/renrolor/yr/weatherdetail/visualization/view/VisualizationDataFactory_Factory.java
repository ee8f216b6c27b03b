/*
 * Builds a new VisualizationDataFactory from a Context on each get() call. The context provider is
 * asked every time and nothing is cached here.
 */
package no.renrolor.yr.weatherdetail.visualization.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisualizationDataFactory_Factory implements Factory<VisualizationDataFactory> {
  private final Provider<Context> contextProvider;

  public VisualizationDataFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VisualizationDataFactory get() {
    return newInstance(contextProvider.get());
  }

  public static VisualizationDataFactory_Factory create(Provider<Context> contextProvider) {
    return new VisualizationDataFactory_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context, so the provider is not involved.
   */
  public static VisualizationDataFactory newInstance(Context context) {
    return new VisualizationDataFactory(context);
  }
}
