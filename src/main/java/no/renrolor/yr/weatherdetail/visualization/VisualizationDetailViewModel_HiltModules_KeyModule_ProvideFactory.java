/*
 * Exposes the VisualizationDetailViewModel key string from KeyModule as a Dagger factory, reusing
 * one factory object created lazily through the holder class.
 */
package no.renrolor.yr.weatherdetail.visualization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws a NullPointerException if the @Provides method returns null; this one
    // always returns a constant string.
    return Preconditions.checkNotNullFromProvides(VisualizationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
