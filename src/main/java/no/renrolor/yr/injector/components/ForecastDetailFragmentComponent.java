/*
 * Declares the activity-scoped injector for the forecast detail and detail table fragments. It is
 * built from a ContextModule, ForecastDetailFragmentModule and a parent AppComponent whose exposed
 * services its modules can use. Beyond injection it exposes the forecast and nowcast services.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.ForecastDetailFragmentModule;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.view.forecast.detail.ForecastDetailFragment;
import no.renrolor.yr.view.forecast.detail.table.ForecastDetailTableFragment;

/*
Dependency injection for ForecastDetailFragment.java and ForecastDetailTableFragment.java
 */
@ActivityScope
@Component(modules = {
        ContextModule.class,
        ForecastDetailFragmentModule.class
},dependencies = AppComponent.class)
public interface ForecastDetailFragmentComponent {

    ForecastService provideForecastService();
    NowcastService provideNowcastService();

    // Both fragment types are filled from one binding graph.
    void inject(ForecastDetailFragment fragment);
    void inject(ForecastDetailTableFragment fragment);
}
