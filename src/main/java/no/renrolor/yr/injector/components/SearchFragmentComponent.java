/*
 * Declares the activity-scoped injector for the search fragment, drawing on a ContextModule,
 * SearchFragmentModule and the services AppComponent exposes. It also returns the search result
 * service through provideSearchPlacesService.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.SearchFragmentModule;
import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.view.search.SearchActivityFragment;

/*
Dependency injection for SearchActivityFragment.java
 */
@ActivityScope
@Component(modules = {
        ContextModule.class,
        SearchFragmentModule.class
},dependencies = AppComponent.class)
public interface SearchFragmentComponent {

    SearchResultService provideSearchPlacesService();

    void inject(SearchActivityFragment fragment);
}
