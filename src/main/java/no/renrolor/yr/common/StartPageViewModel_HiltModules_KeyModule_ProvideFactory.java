/*
 * Supplies StartPageViewModel's key string through Dagger's Factory interface and null-checks what
 * KeyModule returns.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held by InstanceHolder, which the JVM creates on first use. The
    // factory has no state, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartPageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
