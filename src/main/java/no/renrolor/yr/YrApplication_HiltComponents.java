/*
 * Declares the Dagger component tree that Hilt uses for the app: one singleton root component and
 * seven subcomponents, each tied to an Android lifetime scope. A parent reaches each child through
 * a small builder module listed among its own modules. SingletonC creates ActivityRetainedC and
 * ServiceC, ActivityRetainedC creates ActivityC and ViewModelC, ActivityC creates FragmentC and
 * ViewC, and FragmentC creates ViewWithFragmentC. Bindings installed on a component are visible to
 * all of its descendants, so the module list at each level decides what that level and those below
 * it can inject. The injector interfaces a component implements let Android classes of that
 * lifetime receive their fields from it.
 */
package no.renrolor.yr;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import no.renrolor.yr.common.ActiveForecastTabViewModel_HiltModules;
import no.renrolor.yr.common.LocationErrorViewModel_HiltModules;
import no.renrolor.yr.common.StartPageViewModel_HiltModules;
import no.renrolor.yr.common.injector.components.AppComponent;
import no.renrolor.yr.common.injector.modules.AnalyticsModule;
import no.renrolor.yr.common.injector.modules.AndroidModule;
import no.renrolor.yr.common.injector.modules.ApiModule;
import no.renrolor.yr.common.injector.modules.AppModule;
import no.renrolor.yr.common.injector.modules.DatabaseModule;
import no.renrolor.yr.common.injector.modules.ServiceModule;
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel_HiltModules;
import no.renrolor.yr.feature.map.MapBottomSheetViewModel_HiltModules;
import no.renrolor.yr.feature.map.MapViewModel_HiltModules;
import no.renrolor.yr.feature.nearby.NearbyViewModel_HiltModules;
import no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel_HiltModules;
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel_HiltModules;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker_HiltModule;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription_HiltModule;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateUserLocationForDailyForecastAlarm_GeneratedInjector;
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService_GeneratedInjector;
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel_HiltModules;
import no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel_HiltModules;
import no.renrolor.yr.feature.settings.main.SettingsViewModel_HiltModules;
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel_HiltModules;
import no.renrolor.yr.feature.settings.notification.SettingsNotificationViewModel_HiltModules;
import no.renrolor.yr.feature.settings.notification.TimePickerViewModel_HiltModules;
import no.renrolor.yr.feature.tendays.TenDaysViewModel_HiltModules;
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel_HiltModules;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_GeneratedInjector;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity_GeneratedInjector;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationViewModel_HiltModules;
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeFragment_GeneratedInjector;
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel_HiltModules;
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationFragment_GeneratedInjector;
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationViewModel_HiltModules;
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeFragment_GeneratedInjector;
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel_HiltModules;
import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution_GeneratedInjector;
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen_GeneratedInjector;
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation_GeneratedInjector;
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall_GeneratedInjector;
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV_GeneratedInjector;
import no.renrolor.yr.feature.widgets.update.WidgetWorker_HiltModule;
import no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel_HiltModules;
import no.renrolor.yr.history.HistoryViewModel_HiltModules;
import no.renrolor.yr.main.AnnouncementViewModel_HiltModules;
import no.renrolor.yr.main.ExtremeWeatherViewModel_HiltModules;
import no.renrolor.yr.main.search.SearchViewModel_HiltModules;
import no.renrolor.yr.topbar.TopBarViewModel_HiltModules;
import no.renrolor.yr.welderio.WeldeRioViewModel_HiltModules;
import no.renrolor.yr.version.VersionViewModel_HiltModules;
import no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel_HiltModules;
import no.renrolor.yr.weatherdetail.visualization.injector.VisualizationDetailModule;
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment_GeneratedInjector;
import no.renrolor.yr.widget.util.OnBootReceiver_GeneratedInjector;
import no.renrolor.yr.widget.util.OnUpgradeReceiver_GeneratedInjector;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock_GeneratedInjector;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast_GeneratedInjector;
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider_GeneratedInjector;

/**
 * Hilt component hierarchy for {@link YrApplication}: the singleton component, its subcomponents,
 * the modules installed in each and the injectors they expose.
 */
public final class YrApplication_HiltComponents {
  /**
   * Only a holder for the nested component and module types, so it is never instantiated.
   */
  private YrApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder, and ViewWithFragmentCBuilderModule binds it to the Hilt
     * builder type so that the view component manager, reached through the entry point on
     * FragmentC, can create one component per view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per fragment, created by ActivityC, so fragment-scoped objects can use
   * activity-scoped ones; it installs the builder module for ViewWithFragmentC, supplies the
   * fragment's default ViewModel factory, and injects the three widget configuration fragments and
   * VisualizationDetailFragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, WidgetConfigureColorThemeFragment_GeneratedInjector, WidgetConfigurationLocationFragment_GeneratedInjector, WidgetConfigurationPollenTypeFragment_GeneratedInjector, VisualizationDetailFragment_GeneratedInjector {
    // ActivityC's FragmentCBuilderModule binds this builder, and ActivityC exposes it through
    // FragmentComponentManager.FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views hosted directly by an activity, created from ActivityC through
   * ViewCBuilderModule; it has no modules of its own.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule and exposed by ActivityC through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance per ViewModel, built from ActivityRetainedC rather than ActivityC, so a ViewModel
   * can inject retained-scoped and singleton bindings but not activity-scoped ones. Each
   * BindsModule here pairs with the KeyModule of the same ViewModel in ActivityRetainedC, so
   * adding a ViewModel means listing it in both places. Apart from the factory wrapper module,
   * VisualizationDetailModule is the one entry that is not a per-ViewModel module, so its bindings
   * live at ViewModel scope.
   */
  @Subcomponent(
      modules = {
          ActiveForecastTabViewModel_HiltModules.BindsModule.class,
          AnnouncementViewModel_HiltModules.BindsModule.class,
          ExtremeWeatherViewModel_HiltModules.BindsModule.class,
          FeatureFlagsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          LocationErrorViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapBottomSheetViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MultipleChoiceViewModel_HiltModules.BindsModule.class,
          NearbyViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          PromotionBannerViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsCurrentLocationViewModel_HiltModules.BindsModule.class,
          SettingsNotificationViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StartPageViewModel_HiltModules.BindsModule.class,
          SurveyBannerViewModel_HiltModules.BindsModule.class,
          TenDaysViewModel_HiltModules.BindsModule.class,
          TimePickerViewModel_HiltModules.BindsModule.class,
          TopBarViewModel_HiltModules.BindsModule.class,
          WeldeRioViewModel_HiltModules.BindsModule.class,
          VersionViewModel_HiltModules.BindsModule.class,
          VisualizationDetailModule.class,
          VisualizationDetailViewModel_HiltModules.BindsModule.class,
          WarningsViewModel_HiltModules.BindsModule.class,
          WebcamsViewModel_HiltModules.BindsModule.class,
          WidgetConfigurationLocationViewModel_HiltModules.BindsModule.class,
          WidgetConfigurationPollenTypeViewModel_HiltModules.BindsModule.class,
          WidgetConfigurationViewModel_HiltModules.BindsModule.class,
          WidgetConfigureColorThemeViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound by ViewModelCBuilderModule inside ActivityRetainedC; the ViewModel factory asks for it
    // each time it creates a Hilt ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per activity, created from ActivityRetainedC; it installs the activity bindings,
   * the default ViewModel factory module and the builder modules for FragmentC and ViewC, and it
   * injects MainActivity and WidgetConfigurationActivity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, WidgetConfigurationActivity_GeneratedInjector {
    // Bound by ActivityCBuilderModule in ActivityRetainedC and exposed there through
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives configuration changes, so it holds what must outlive a single activity instance: the
   * lifecycle module, the SavedStateHandle module and one KeyModule per ViewModel, which together
   * tell the ViewModel factory which classes it may create. It also builds both ActivityC and
   * ViewModelC, which makes it the common parent of each activity's components and its ViewModels.
   */
  @Subcomponent(
      modules = {
          ActiveForecastTabViewModel_HiltModules.KeyModule.class,
          AnnouncementViewModel_HiltModules.KeyModule.class,
          ExtremeWeatherViewModel_HiltModules.KeyModule.class,
          FeatureFlagsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          LocationErrorViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapBottomSheetViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MultipleChoiceViewModel_HiltModules.KeyModule.class,
          NearbyViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          PromotionBannerViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsCurrentLocationViewModel_HiltModules.KeyModule.class,
          SettingsNotificationViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StartPageViewModel_HiltModules.KeyModule.class,
          SurveyBannerViewModel_HiltModules.KeyModule.class,
          TenDaysViewModel_HiltModules.KeyModule.class,
          TimePickerViewModel_HiltModules.KeyModule.class,
          TopBarViewModel_HiltModules.KeyModule.class,
          WeldeRioViewModel_HiltModules.KeyModule.class,
          VersionViewModel_HiltModules.KeyModule.class,
          VisualizationDetailViewModel_HiltModules.KeyModule.class,
          WarningsViewModel_HiltModules.KeyModule.class,
          WebcamsViewModel_HiltModules.KeyModule.class,
          WidgetConfigurationLocationViewModel_HiltModules.KeyModule.class,
          WidgetConfigurationPollenTypeViewModel_HiltModules.KeyModule.class,
          WidgetConfigurationViewModel_HiltModules.KeyModule.class,
          WidgetConfigureColorThemeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule in SingletonC and exposed through the
    // retained-component builder entry point that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per service, created from SingletonC; it lists no modules, so YrMessagingService
   * only sees singleton bindings plus anything service-scoped.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, YrMessagingService_GeneratedInjector {
    /**
     * Bound by ServiceCBuilderModule and exposed through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree, one per process, holding the app-wide modules. The worker modules sit here
   * beside HiltWrapper_WorkerFactoryModule so the HiltWorkerFactory it supplies to YrApplication
   * can create those workers. Widget providers, the boot and upgrade receivers and
   * UpdateUserLocationForDailyForecastAlarm are injected straight from this component, so they can
   * only use singleton-level bindings.
   */
  @Component(
      modules = {
          AnalyticsModule.class,
          AndroidModule.class,
          ApiModule.class,
          AppComponent.class,
          AppModule.class,
          ApplicationContextModule.class,
          DailyForecastNotificationWorker_HiltModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ServiceModule.class,
          UpdateDailyForecastNotificationSubscription_HiltModule.class,
          WidgetWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, YrApplication_GeneratedInjector, UpdateUserLocationForDailyForecastAlarm_GeneratedInjector, AbstractAppWidgetProvider_GeneratedInjector, YrWidgetProviderAirPollution_GeneratedInjector, YrWidgetProviderPollen_GeneratedInjector, YrWidgetProviderPrecipitation_GeneratedInjector, YrWidgetProviderSmall_GeneratedInjector, YrWidgetProviderUV_GeneratedInjector, OnBootReceiver_GeneratedInjector, OnUpgradeReceiver_GeneratedInjector, YrWidgetProviderLargeWithClock_GeneratedInjector, YrWidgetProviderLargeWithForecast_GeneratedInjector, YrWidgetDynamicProvider_GeneratedInjector {
  }

  /**
   * Declaring the subcomponent here lets any component that installs this module create
   * ViewWithFragmentC; FragmentC installs it.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the Dagger builder under the Hilt builder type that the view component manager
     * requests.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes the fragment builder under the Hilt builder type that the fragment component manager
     * requests.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposes the view builder under the Hilt builder type that the view component manager
     * requests.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which is why ViewModel components hang off the retained
   * component and not the activity one.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes the ViewModel component builder under the Hilt builder type that the ViewModel
     * factory requests.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC a child of the retained component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Exposes the activity builder under the Hilt builder type that the activity component manager
     * requests.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the retained builder under the Hilt builder type that the retained component manager
     * requests.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes the service builder under the Hilt builder type that the service component manager
     * requests.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
