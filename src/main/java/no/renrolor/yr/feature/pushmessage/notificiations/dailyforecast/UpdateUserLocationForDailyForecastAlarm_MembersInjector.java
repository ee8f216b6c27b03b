/*
 * Injects a SettingsDataSource into an already constructed UpdateUserLocationForDailyForecastAlarm
 * by assigning a field rather than through a constructor. Dagger builds the injector through
 * create, then injectMembers fetches a value from the held provider and passes it to the static
 * injectSettingsDataSource, which sets the field. Until injectMembers runs, the object's
 * settingsDataSource field holds whatever it had before, by default null, so code that reads it
 * must run after injection.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;

public final class UpdateUserLocationForDailyForecastAlarm_MembersInjector implements MembersInjector<UpdateUserLocationForDailyForecastAlarm> {
    private final Provider<SettingsDataSource> settingsDataSourceProvider;

    public UpdateUserLocationForDailyForecastAlarm_MembersInjector(
            Provider<SettingsDataSource> settingsDataSourceProvider) {
        this.settingsDataSourceProvider = settingsDataSourceProvider;
    }

    public static MembersInjector<UpdateUserLocationForDailyForecastAlarm> create(
            Provider<SettingsDataSource> settingsDataSourceProvider) {
        return new UpdateUserLocationForDailyForecastAlarm_MembersInjector(settingsDataSourceProvider);
    }

    @Override
    public void injectMembers(UpdateUserLocationForDailyForecastAlarm instance) {
        // The provider is asked on every injection, so two injected objects share a data source
        // only if its binding is scoped.
        injectSettingsDataSource(instance, settingsDataSourceProvider.get());
    }

    public static void injectSettingsDataSource(UpdateUserLocationForDailyForecastAlarm instance,
                                                SettingsDataSource settingsDataSource) {
        // Direct assignment works only while the field is non-private and reachable from this
        // package.
        instance.settingsDataSource = settingsDataSource;
    }
}
