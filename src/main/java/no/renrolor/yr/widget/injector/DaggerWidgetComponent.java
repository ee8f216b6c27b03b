/*
 * Injects a YrWidgetProvider with a WidgetViewModel and the analytics service, drawing everything
 * from an AppComponent and a WidgetModule that the Builder requires. Unlike the configuration
 * component, it keeps no provider objects. Each inject call builds a fresh repository from the
 * location facade and weather service, then a fresh view model from app utils and that repository,
 * through the module's static proxy methods.
 */
package no.renrolor.yr.widget.injector;

import dagger.internal.Preconditions;

import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.widget.WidgetRepository;
import no.renrolor.yr.widget.WidgetViewModel;
import no.renrolor.yr.widget.view.YrWidgetProvider;
import no.renrolor.yr.widget.view.YrWidgetProvider_MembersInjector;

public final class DaggerWidgetComponent implements WidgetComponent {
  private AppComponent appComponent;

  private WidgetModule widgetModule;

  private DaggerWidgetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private WidgetRepository getWidgetRepository() {
    // The location facade is fetched before the weather service, matching provideRepository's
    // parameter order; if either is null, injection stops with a NullPointerException.
    return WidgetModule_ProvideRepositoryFactory.proxyProvideRepository(widgetModule, Preconditions.checkNotNull(appComponent.provideLocationFacade(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideWeatherService(), "Cannot return null from a non-@Nullable component method"));
  }

  private WidgetViewModel getWidgetViewModel() {
    // Every view model gets a new repository, because getWidgetRepository caches nothing.
    return WidgetModule_ProvideViewModelFactory.proxyProvideViewModel(widgetModule, Preconditions.checkNotNull(appComponent.provideAppUtils(), "Cannot return null from a non-@Nullable component method"), getWidgetRepository());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only references are copied here; nothing is built until inject runs.
    this.widgetModule = builder.widgetModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(YrWidgetProvider yrWidgetProvider) {
    injectYrWidgetProvider(yrWidgetProvider);
  }

  private YrWidgetProvider injectYrWidgetProvider(YrWidgetProvider instance) {
    // The view model is set first, then analytics, so a failure while building the view model
    // leaves both fields unset by this call.
    YrWidgetProvider_MembersInjector.injectViewModel(instance, getWidgetViewModel());
    YrWidgetProvider_MembersInjector.injectAnalyticsService(instance, Preconditions.checkNotNull(appComponent.provideAnalyticsService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private WidgetModule widgetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WidgetComponent build() {
      // The module is checked before the AppComponent, and the IllegalStateException names
      // whichever is missing first.
      if (widgetModule == null) {
        throw new IllegalStateException(WidgetModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWidgetComponent(this);
    }

    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
