/*
 * Exposes the FeatureFlagsViewModel key string as a Dagger factory backed by one shared instance.
 */
package no.renrolor.yr.feature.settings.featureflags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide and throws if it returns null, so get() and direct callers
   * receive the same checked string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeatureFlagsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
