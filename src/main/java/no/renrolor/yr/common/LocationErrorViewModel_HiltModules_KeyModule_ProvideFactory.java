/*
 * Exposes LocationErrorViewModel's key string as a Dagger Factory, with a null check on the value
 * KeyModule returns.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide ever returns null, rather
    // than passing null on into the set.
    return Preconditions.checkNotNullFromProvides(LocationErrorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
