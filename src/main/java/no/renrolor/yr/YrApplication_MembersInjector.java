/*
 * Fills the eight injected fields of a YrApplication instance. The constructor and create() only
 * store one provider per dependency; injectMembers then calls each provider's get() and assigns
 * the result through the matching static setter, always in the same order. The static setters can
 * also be called alone to set a single field.
 */
package no.renrolor.yr;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.platforminterface.DarkModeService;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrApplication_MembersInjector implements MembersInjector<YrApplication> {
  /**
   * Providers rather than values are kept, so each injectMembers call asks the binding again and
   * receives a new or a shared instance depending on how that binding is scoped.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<YrApplicationLifecycle> yrApplicationLifecycleProvider;

  private final Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider;

  private final Provider<DarkModeService> darkModeServiceProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Stores the providers as given with no checks; a null provider only fails with a
   * NullPointerException once injectMembers calls get() on it.
   */
  public YrApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<YrApplicationLifecycle> yrApplicationLifecycleProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider,
      Provider<DarkModeService> darkModeServiceProvider,
      Provider<WidgetService> widgetServiceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<PlatformService> platformServiceProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.yrApplicationLifecycleProvider = yrApplicationLifecycleProvider;
    this.settingsToOldArchitectureProvider = settingsToOldArchitectureProvider;
    this.darkModeServiceProvider = darkModeServiceProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; callers must pass the
   * providers in exactly this order, since several share no type that would catch a swap at
   * compile time only if the types differ.
   */
  public static MembersInjector<YrApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<YrApplicationLifecycle> yrApplicationLifecycleProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider,
      Provider<DarkModeService> darkModeServiceProvider,
      Provider<WidgetService> widgetServiceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<PlatformService> platformServiceProvider) {
    return new YrApplication_MembersInjector(workerFactoryProvider, settingsDataSourceProvider, yrApplicationLifecycleProvider, settingsToOldArchitectureProvider, darkModeServiceProvider, widgetServiceProvider, featureFlagProvider, platformServiceProvider);
  }

  /**
   * Fields are set one at a time in declaration order, so if a provider throws, say the fourth
   * one, the first three fields stay assigned and the remaining five keep their previous values.
   */
  @Override
  public void injectMembers(YrApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectSettingsDataSource(instance, settingsDataSourceProvider.get());
    injectYrApplicationLifecycle(instance, yrApplicationLifecycleProvider.get());
    injectSettingsToOldArchitecture(instance, settingsToOldArchitectureProvider.get());
    injectDarkModeService(instance, darkModeServiceProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
  }

  /**
   * Each setter writes straight to a YrApplication field, so those fields cannot be private, and
   * the setter stores whatever value it receives, null included.
   */
  public static void injectWorkerFactory(YrApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectSettingsDataSource(YrApplication instance,
      SettingsDataSource settingsDataSource) {
    instance.settingsDataSource = settingsDataSource;
  }

  public static void injectYrApplicationLifecycle(YrApplication instance,
      YrApplicationLifecycle yrApplicationLifecycle) {
    instance.yrApplicationLifecycle = yrApplicationLifecycle;
  }

  public static void injectSettingsToOldArchitecture(YrApplication instance,
      SettingsToOldArchitecture settingsToOldArchitecture) {
    instance.settingsToOldArchitecture = settingsToOldArchitecture;
  }

  public static void injectDarkModeService(YrApplication instance,
      DarkModeService darkModeService) {
    instance.darkModeService = darkModeService;
  }

  public static void injectWidgetService(YrApplication instance, WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectFeatureFlag(YrApplication instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  public static void injectPlatformService(YrApplication instance,
      PlatformService platformService) {
    instance.platformService = platformService;
  }
}
