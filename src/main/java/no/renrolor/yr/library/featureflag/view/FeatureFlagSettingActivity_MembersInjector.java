/*
 * Sets a FeatureFlagSettingActivity's featureFlag field from a Dagger provider. create or the
 * constructor stores the provider, and injectMembers asks it for a FeatureFlag and passes it to
 * the static injectFeatureFlag, which writes the field directly.
 */
package no.renrolor.yr.library.featureflag.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;

public final class FeatureFlagSettingActivity_MembersInjector implements MembersInjector<FeatureFlagSettingActivity> {
  private final Provider<FeatureFlag> featureFlagProvider;

  public FeatureFlagSettingActivity_MembersInjector(Provider<FeatureFlag> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<FeatureFlagSettingActivity> create(
      Provider<FeatureFlag> featureFlagProvider) {
    return new FeatureFlagSettingActivity_MembersInjector(featureFlagProvider);
  }

  @Override
  public void injectMembers(FeatureFlagSettingActivity instance) {
    // A value is requested from the provider on every injection call.
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  public static void injectFeatureFlag(FeatureFlagSettingActivity instance,
      FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
