/*
 * Exposes the WeldeRioViewModel key string from KeyModule as a Dagger factory, sharing one factory
 * object created on the first call to create.
 */
package no.renrolor.yr.welderio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null; it returns a constant, so the value passes
    // through.
    return Preconditions.checkNotNullFromProvides(WeldeRioViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
