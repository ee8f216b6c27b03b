/*
 * Supplies a SearchResultService that combines YrApi and DatabaseService from the graph, held once
 * per @ActivityScope component instance.
 */
package no.renrolor.yr.injector.modules;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;

@dagger.Module
public class SearchFragmentModule {

    @Provides
    @ActivityScope
    SearchResultService provideSearchPlacesService(YrApi yrApi, DatabaseService dbService) {
        return new SearchResultService(yrApi, dbService);
    }
}
