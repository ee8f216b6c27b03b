/*
 * Supplies the string from TopBarViewModel_HiltModules.KeyModule.provide as a Dagger factory;
 * create returns one shared instance built on first use, and each get asks the module anew.
 */
package no.renrolor.yr.topbar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(TopBarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TopBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
