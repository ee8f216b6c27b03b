/*
 * Declares the activity-scoped injector for the forecast list fragment, combining a ContextModule,
 * ForecastListFragmentModule and the services AppComponent exposes. It also hands out the forecast
 * and position services directly, without a fragment.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.ForecastListFragmentModule;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.view.forecast.list.ForecastListFragment;

/*
Dependency injection for ForecastListFragment.java
 */

@ActivityScope
@Component(modules = {
        ContextModule.class,
        ForecastListFragmentModule.class
},dependencies = AppComponent.class)

public interface ForecastListFragmentComponent {

    ForecastService provideForecastService();
    PositionService providePositionService();

    void inject(ForecastListFragment fragment);
}
