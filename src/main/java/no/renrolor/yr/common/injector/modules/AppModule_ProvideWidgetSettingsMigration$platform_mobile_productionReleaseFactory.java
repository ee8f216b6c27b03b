/*
 * Supplies a WidgetSettingsMigration built by the module from a PrefUtil. The PrefUtil comes from
 * its own Provider at each get(), so whoever supplies that Provider decides which instance is
 * used. The static helper then calls the module and refuses a null result.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.widget.WidgetSettingsMigration;
import no.renrolor.yrcommon.oldarchitecthure.util.PrefUtil;

public final class AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory implements Factory<WidgetSettingsMigration> {
  private final AppModule module;

  /**
   * Not read in the constructor; only get() resolves it.
   */
  private final Provider<PrefUtil> prefUtilProvider;

  public AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory(
      AppModule module, Provider<PrefUtil> prefUtilProvider) {
    this.module = module;
    this.prefUtilProvider = prefUtilProvider;
  }

  @Override
  public WidgetSettingsMigration get() {
    // Two steps run in order: the PrefUtil is resolved first, then the migration is built from it.
    return provideWidgetSettingsMigration$platform_mobile_productionRelease(module, prefUtilProvider.get());
  }

  public static AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<PrefUtil> prefUtilProvider) {
    return new AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory(module, prefUtilProvider);
  }

  public static WidgetSettingsMigration provideWidgetSettingsMigration$platform_mobile_productionRelease(
      AppModule instance, PrefUtil prefUtil) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetSettingsMigration$platform_mobile_productionRelease(prefUtil));
  }
}
