/*
 * Declares the hook a component calls to inject a FeatureFlagSettingActivity.
 */
package no.renrolor.yr.library.featureflag.view;

public interface FeatureFlagSettingActivity_GeneratedInjector {
  void injectFeatureFlagSettingActivity(FeatureFlagSettingActivity featureFlagSettingActivity);
}
