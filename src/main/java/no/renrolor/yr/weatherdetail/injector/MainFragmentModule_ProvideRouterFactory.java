/*
 * Produces a WeatherDetailRouter for Dagger by calling MainFragmentModule.provideRouter with an
 * activity, a LanguageProvider and a FeatureFlag. The factory keeps the module instance and three
 * providers. get() reads all three providers on each call, in the order activity, language,
 * feature flag, and passes them with the module to the static provideRouter. create and the
 * constructor only store their arguments, so no provider is read until get() runs.
 */
package no.renrolor.yr.weatherdetail.injector;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yr.weatherdetail.WeatherDetailRouter;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class MainFragmentModule_ProvideRouterFactory implements Factory<WeatherDetailRouter> {
  private final MainFragmentModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public MainFragmentModule_ProvideRouterFactory(MainFragmentModule module,
      Provider<FragmentActivity> activityProvider, Provider<LanguageProvider> languageProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.languageProvider = languageProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public WeatherDetailRouter get() {
    return provideRouter(module, activityProvider.get(), languageProvider.get(), featureFlagProvider.get());
  }

  public static MainFragmentModule_ProvideRouterFactory create(MainFragmentModule module,
      Provider<FragmentActivity> activityProvider, Provider<LanguageProvider> languageProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new MainFragmentModule_ProvideRouterFactory(module, activityProvider, languageProvider, featureFlagProvider);
  }

  public static WeatherDetailRouter provideRouter(MainFragmentModule instance,
      FragmentActivity activity, LanguageProvider languageProvider, FeatureFlag featureFlag) {
    // Rejects a null router from the module with a NullPointerException, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity, languageProvider, featureFlag));
  }
}
