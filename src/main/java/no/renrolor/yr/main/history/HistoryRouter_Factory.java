/*
 * Dagger factory for HistoryRouter, which takes an Activity, a language provider and a feature
 * flag. Each get call fetches one value from every provider and passes them to newInstance. Every
 * call therefore builds a fresh router bound to whatever Activity the provider yields at that
 * moment.
 */
package no.renrolor.yr.main.history;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class HistoryRouter_Factory implements Factory<HistoryRouter> {
  private final Provider<Activity> activityProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public HistoryRouter_Factory(Provider<Activity> activityProvider,
      Provider<LanguageProvider> languageProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.activityProvider = activityProvider;
    this.languageProvider = languageProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public HistoryRouter get() {
    // The providers are read in constructor order: activity, then language provider, then feature
    // flag.
    return newInstance(activityProvider.get(), languageProvider.get(), featureFlagProvider.get());
  }

  public static HistoryRouter_Factory create(Provider<Activity> activityProvider,
      Provider<LanguageProvider> languageProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new HistoryRouter_Factory(activityProvider, languageProvider, featureFlagProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly.
   */
  public static HistoryRouter newInstance(Activity activity, LanguageProvider languageProvider,
      FeatureFlag featureFlag) {
    return new HistoryRouter(activity, languageProvider, featureFlag);
  }
}
