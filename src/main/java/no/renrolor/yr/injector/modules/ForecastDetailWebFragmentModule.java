/*
 * Supplies a MapService built around the MapApi from the graph, kept once per @ActivityScope
 * component instance.
 */
package no.renrolor.yr.injector.modules;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.MapService;

@dagger.Module
public class ForecastDetailWebFragmentModule {
    @Provides @ActivityScope
    MapService provideMapService(MapApi api) {
        return new MapService(api);
    }
}
