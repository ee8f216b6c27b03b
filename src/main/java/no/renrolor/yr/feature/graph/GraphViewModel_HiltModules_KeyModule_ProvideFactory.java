/*
 * Exposes KeyModule's GraphViewModel key string to Dagger as a Factory<String>. create hands out
 * one shared instance from InstanceHolder, and get and provide both call KeyModule.provide,
 * throwing if it returns null.
 */
package no.renrolor.yr.feature.graph;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GraphViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
