/*
 * Hands Dagger the key string from KeyModule, wrapped in a non-null check, and create returns one
 * shared instance.
 */
package no.yr.feature.webcams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebcamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebcamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebcamsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the shared instance until create first reads INSTANCE, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final WebcamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebcamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
