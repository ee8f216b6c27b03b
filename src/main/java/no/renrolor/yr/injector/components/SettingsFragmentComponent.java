/*
 * Declares the activity-scoped injector for the settings fragment, drawing on a ContextModule,
 * SettingsFragmentModule and the services AppComponent exposes. It also returns a ForecastService
 * directly.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.SettingsFragmentModule;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.view.settings.SettingsFragment;

/*
Dependency injection for SettingsFragment.java
 */
@ActivityScope
@Component(modules = {
        ContextModule.class,
        SettingsFragmentModule.class
},dependencies = AppComponent.class)
public interface SettingsFragmentComponent {

    ForecastService provideForecastService();

    void inject(SettingsFragment fragment);
}
