/*
 * Supplies VisualizationSizes by pulling a Context from its provider on every get() and passing it
 * to VisualizationDetailModule.INSTANCE.provideSizes. The static provideSizes lets a caller build
 * the value straight from a Context without a factory instance.
 */
package no.renrolor.yr.weatherdetail.visualization.injector;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.weatherdetail.visualization.VisualizationSizes;

public final class VisualizationDetailModule_ProvideSizesFactory implements Factory<VisualizationSizes> {
  private final Provider<Context> contextProvider;

  public VisualizationDetailModule_ProvideSizesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VisualizationSizes get() {
    return provideSizes(contextProvider.get());
  }

  public static VisualizationDetailModule_ProvideSizesFactory create(
      Provider<Context> contextProvider) {
    return new VisualizationDetailModule_ProvideSizesFactory(contextProvider);
  }

  public static VisualizationSizes provideSizes(Context context) {
    // If the module method returns null, this check throws instead of letting a null value be
    // injected.
    return Preconditions.checkNotNullFromProvides(VisualizationDetailModule.INSTANCE.provideSizes(context));
  }
}
