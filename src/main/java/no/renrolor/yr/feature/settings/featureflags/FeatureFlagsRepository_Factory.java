/*
 * Builds FeatureFlagsRepository for Dagger by resolving an Android Context and a FeatureFlag from
 * two providers. It passes them to the constructor in that order.
 */
package no.renrolor.yr.feature.settings.featureflags;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;

public final class FeatureFlagsRepository_Factory implements Factory<FeatureFlagsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public FeatureFlagsRepository_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    return newInstance(contextProvider.get(), featureFlagProvider.get());
  }

  public static FeatureFlagsRepository_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new FeatureFlagsRepository_Factory(contextProvider, featureFlagProvider);
  }

  /**
   * The constructor takes context first and featureFlag second, so a change to the constructor's
   * signature means this call must change too.
   */
  public static FeatureFlagsRepository newInstance(Context context, FeatureFlag featureFlag) {
    return new FeatureFlagsRepository(context, featureFlag);
  }
}
