/*
 * Dagger factory that builds a SelectedLocationDataSource from a LocationMapper and a
 * SettingsDataSource. The providers are held unresolved and queried only in get(), so each get()
 * call asks both providers again and constructs a new instance, while newInstance serves callers
 * that already hold both dependencies.
 */
package no.renrolor.yrcommon.datasource.currentlocation;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.mapper.location.LocationMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelectedLocationDataSource_Factory implements Factory<SelectedLocationDataSource> {
  private final Provider<LocationMapper> locationMapperProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  public SelectedLocationDataSource_Factory(Provider<LocationMapper> locationMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    this.locationMapperProvider = locationMapperProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
  }

  @Override
  public SelectedLocationDataSource get() {
    return newInstance(locationMapperProvider.get(), settingsDataSourceProvider.get());
  }

  public static SelectedLocationDataSource_Factory create(
      Provider<LocationMapper> locationMapperProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider) {
    return new SelectedLocationDataSource_Factory(locationMapperProvider, settingsDataSourceProvider);
  }

  // Bypasses the providers entirely; the arguments go straight to the constructor in this order.
  public static SelectedLocationDataSource newInstance(LocationMapper locationMapper,
      SettingsDataSource settingsDataSource) {
    return new SelectedLocationDataSource(locationMapper, settingsDataSource);
  }
}
