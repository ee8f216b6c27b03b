/*
 * Declares the activity-scoped injector for the forecast web fragment and hands out a MapService.
 * It has no ContextModule, so its module sees only its own bindings and the services AppComponent
 * exposes.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ForecastDetailWebFragmentModule;
import no.renrolor.yr.service.MapService;
import no.renrolor.yr.view.forecast.web.ForecastDetailWebFragment;

/*
Dependency injection for ForecastDetailWebFragment.java
 */
@ActivityScope
@Component(modules = {
        ForecastDetailWebFragmentModule.class
},dependencies = AppComponent.class)
public interface ForecastDetailWebFragmentComponent {

    MapService provideMapService();

    void inject(ForecastDetailWebFragment fragment);
}
