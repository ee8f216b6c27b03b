/*
 * Implements Dagger's MembersInjector for TimePickerFragment by setting three fields: featureFlag,
 * hourCommonBOMapper and settingsToOldArchitecture. The constructor or create captures one
 * Provider for each. injectMembers resolves them in that fixed order and passes each value to its
 * static setter. Each setter writes one field and nothing else, so a caller can inject a single
 * dependency by hand.
 */
package no.renrolor.yr.feature.settings.timepicker;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.mapper.HourCommonBOMapper;

public final class TimePickerFragment_MembersInjector implements MembersInjector<TimePickerFragment> {
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<HourCommonBOMapper> hourCommonBOMapperProvider;

  private final Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider;

  public TimePickerFragment_MembersInjector(Provider<FeatureFlag> featureFlagProvider,
      Provider<HourCommonBOMapper> hourCommonBOMapperProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider) {
    this.featureFlagProvider = featureFlagProvider;
    this.hourCommonBOMapperProvider = hourCommonBOMapperProvider;
    this.settingsToOldArchitectureProvider = settingsToOldArchitectureProvider;
  }

  public static MembersInjector<TimePickerFragment> create(
      Provider<FeatureFlag> featureFlagProvider,
      Provider<HourCommonBOMapper> hourCommonBOMapperProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider) {
    return new TimePickerFragment_MembersInjector(featureFlagProvider, hourCommonBOMapperProvider, settingsToOldArchitectureProvider);
  }

  @Override
  public void injectMembers(TimePickerFragment instance) {
    // The order is feature flag, then mapper, then settings bridge; if one get() throws, the
    // fields before it are already set and the ones after it stay unset.
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectHourCommonBOMapper(instance, hourCommonBOMapperProvider.get());
    injectSettingsToOldArchitecture(instance, settingsToOldArchitectureProvider.get());
  }

  public static void injectFeatureFlag(TimePickerFragment instance, FeatureFlag featureFlag) {
    // This is a bare assignment with no validation, so whatever the provider returned, including
    // null, becomes the fragment's value.
    instance.featureFlag = featureFlag;
  }

  public static void injectHourCommonBOMapper(TimePickerFragment instance,
      HourCommonBOMapper hourCommonBOMapper) {
    instance.hourCommonBOMapper = hourCommonBOMapper;
  }

  public static void injectSettingsToOldArchitecture(TimePickerFragment instance,
      SettingsToOldArchitecture settingsToOldArchitecture) {
    instance.settingsToOldArchitecture = settingsToOldArchitecture;
  }
}
