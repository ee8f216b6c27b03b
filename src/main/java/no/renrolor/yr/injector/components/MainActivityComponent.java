/*
 * Declares the activity-scoped injector for MainActivity, built from a ContextModule,
 * MainActivityModule and the parent AppComponent. The component also returns a VersionService on
 * its own.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.MainActivityModule;
import no.renrolor.yr.service.VersionService;
import no.renrolor.yr.view.MainActivity;

/*
Dependency injection for MainActivity.java
 */
@ActivityScope
@Component (modules = {
        ContextModule.class,
        MainActivityModule.class
},dependencies = AppComponent.class )
public interface MainActivityComponent {

    VersionService provideVersionService();

    void inject(MainActivity activity);
}
