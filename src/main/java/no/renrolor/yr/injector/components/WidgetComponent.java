/*
 * Declares the injection graph for the widget classes: it draws shared bindings from AppComponent,
 * adds ContextModule and WidgetModule, fills the injected fields of WidgetProvider and
 * WidgetService, and exposes four services to callers.
 */
package no.renrolor.yr.injector.components;

import dagger.Component;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.WidgetModule;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.view.widget.WidgetProvider;
import no.renrolor.yr.view.widget.WidgetService;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {
                ContextModule.class,
                WidgetModule.class
        })
public interface WidgetComponent {
    // Each inject call fills the @Inject fields of the object passed in, so it must run before
    // those fields are read.
    void inject(WidgetProvider widgetProvider);
    void inject(WidgetService widgetService);

    ForecastService provideForecastService();
    ForecastService provideNowcsatService();
    PositionService providePositionService();
    GeoCodingService provideGeoCodingService();
}
