/*
 * Wires the widget configuration screen from an AppComponent and a WidgetConfigurationModule, and
 * the Builder requires both. initialize builds a chain of providers once: three adapters read
 * HistoryService, LocationFacade and GeoLocationUtil from the AppComponent, the module's
 * interactor factory combines them into a WidgetConfigurationRepository, and the view-model
 * factory sits on top. inject then sets the activity's analytics service and a ViewModelFactory
 * around that chain. The providers are built once per component, but values are fetched only when
 * something asks for them.
 */
package no.renrolor.yr.widget.configuration.injector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yr.common.di.ViewModelFactory;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.widget.configuration.WidgetConfigurationActivity;
import no.renrolor.yr.widget.configuration.WidgetConfigurationActivity_MembersInjector;
import no.renrolor.yr.widget.configuration.WidgetConfigurationViewModel;
import no.renrolor.yr.widget.configuration.WidgetConfigurationViewModel_Factory;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class DaggerWidgetConfigurationComponent implements WidgetConfigurationComponent {
  /**
   * Kept so that inject can read the analytics service directly, outside the provider chain.
   */
  private AppComponent appComponent;

  /**
   * Last link of the chain built in initialize; every call of
   * getYrViewModelFactoryOfWidgetConfigurationViewModel wraps it anew.
   */
  private WidgetConfigurationViewModel_Factory widgetConfigurationViewModelProvider;

  private WidgetConfigurationModule_ProvideInteractorFactory provideInteractorProvider;

  private ProvideHistoryServiceProvider provideHistoryServiceProvider;

  private ProvideLocationFacadeProvider provideLocationFacadeProvider;

  private ProvideGeoLocationUtilProvider provideGeoLocationUtilProvider;

  private DaggerWidgetConfigurationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ViewModelFactory<WidgetConfigurationViewModel> getYrViewModelFactoryOfWidgetConfigurationViewModel() {
    // DoubleCheck memoizes the provider, so one ViewModelFactory builds at most one view model. A
    // new wrapper is made per call, so each injected activity gets its own instance rather than
    // sharing one.
    return new ViewModelFactory<WidgetConfigurationViewModel>(dagger.internal.DoubleCheck.provider(widgetConfigurationViewModelProvider));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Order matters here: each create call stores the references it is given, so every provider
    // must exist before the factory that takes it is built, or a null would be captured.
    this.provideHistoryServiceProvider = new ProvideHistoryServiceProvider(builder.appComponent);
    this.provideLocationFacadeProvider = new ProvideLocationFacadeProvider(builder.appComponent);
    this.provideGeoLocationUtilProvider = new ProvideGeoLocationUtilProvider(builder.appComponent);
    // build has already rejected a missing module, so this factory never calls provideInteractor
    // on null.
    this.provideInteractorProvider = WidgetConfigurationModule_ProvideInteractorFactory.create(builder.widgetConfigurationModule, provideHistoryServiceProvider, provideLocationFacadeProvider, provideGeoLocationUtilProvider);
    this.widgetConfigurationViewModelProvider = WidgetConfigurationViewModel_Factory.create(provideInteractorProvider);
  }

  @Override
  public void inject(WidgetConfigurationActivity widgetConfigurationActivity) {
    injectWidgetConfigurationActivity(widgetConfigurationActivity);
  }

  private WidgetConfigurationActivity injectWidgetConfigurationActivity(
      WidgetConfigurationActivity instance) {
    // The analytics service is fetched on every inject, and a null result stops injection with a
    // NullPointerException instead of leaving the field empty.
    BaseActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.provideAnalyticsService(), "Cannot return null from a non-@Nullable component method"));
    WidgetConfigurationActivity_MembersInjector.injectViewModelFactory(instance, getYrViewModelFactoryOfWidgetConfigurationViewModel());
    return instance;
  }

  public static final class Builder {
    private WidgetConfigurationModule widgetConfigurationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WidgetConfigurationComponent build() {
      // Both dependencies are mandatory, and build fails with an IllegalStateException naming the
      // missing class before any provider is built.
      if (widgetConfigurationModule == null) {
        throw new IllegalStateException(WidgetConfigurationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWidgetConfigurationComponent(this);
    }

    public Builder widgetConfigurationModule(WidgetConfigurationModule widgetConfigurationModule) {
      // Null is rejected here at the setter, so the checks in build only catch a setter that was
      // never called.
      this.widgetConfigurationModule = Preconditions.checkNotNull(widgetConfigurationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent method to a Provider so the factory chain can pull its value lazily.
   * Each get calls the component again and turns a null result into a NullPointerException; the
   * next two classes follow the same pattern.
   */
  private static class ProvideHistoryServiceProvider implements Provider<HistoryService> {
    private final AppComponent appComponent;

    ProvideHistoryServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryService get() {
      return Preconditions.checkNotNull(appComponent.provideHistoryService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideLocationFacadeProvider implements Provider<LocationFacade> {
    private final AppComponent appComponent;

    ProvideLocationFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationFacade get() {
      return Preconditions.checkNotNull(appComponent.provideLocationFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvideGeoLocationUtilProvider implements Provider<GeoLocationUtil> {
    private final AppComponent appComponent;

    ProvideGeoLocationUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GeoLocationUtil get() {
      return Preconditions.checkNotNull(appComponent.provideGeoLocationUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
