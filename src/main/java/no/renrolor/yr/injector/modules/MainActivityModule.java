/*
 * Supplies a VersionService wrapping the VersionApi from the graph, created once per
 * @ActivityScope component instance.
 */
package no.renrolor.yr.injector.modules;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.VersionService;

@dagger.Module
public class MainActivityModule {

    @Provides @ActivityScope
    VersionService provideVersionService(VersionApi versionApi) {
        return new VersionService(versionApi);
    }

}
