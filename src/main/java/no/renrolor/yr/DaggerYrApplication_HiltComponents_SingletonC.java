/*
 * Wires the app's dependency graph with Dagger and Hilt. Builder gathers modules into
 * SingletonCImpl, which holds the process-wide objects, and nested builders create child
 * components for activity-retained, activity, fragment, view, ViewModel and service scopes, each
 * keeping references to its parents. Scoped objects come from SwitchingProvider instances that
 * choose a construction branch by integer id and are cached by DoubleCheck or SingleCheck, while
 * unscoped helper methods build a fresh object on every call. ViewModels and WorkManager workers
 * are looked up in maps keyed by fully qualified class name.
 */
package no.renrolor.yr;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.analytics.Configuration;
import no.renrolor.analytics.logger.GoogleAnalyticsLogger;
import no.renrolor.analytics.logger.LinkPulseLogger;
import no.renrolor.analytics.logger.SnowplowLogger;
import no.renrolor.analytics.logger.TNSLogger;
import no.renrolor.yr.api.VersionApi;
import no.renrolor.yr.api.YrApi;
import no.renrolor.yr.common.ActiveForecastTabViewModel;
import no.renrolor.yr.common.ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.common.LocationErrorViewModel;
import no.renrolor.yr.common.LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.common.StartPageViewModel;
import no.renrolor.yr.common.StartPageViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.common.injector.modules.AnalyticsModule;
import no.renrolor.yr.common.injector.modules.AnalyticsModule_ProvideConfigurationFactory;
import no.renrolor.yr.common.injector.modules.AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory;
import no.renrolor.yr.common.injector.modules.AnalyticsModule_ProvideLinkPulseLoggerFactory;
import no.renrolor.yr.common.injector.modules.AnalyticsModule_ProvideSnowplowLoggerFactory;
import no.renrolor.yr.common.injector.modules.AnalyticsModule_ProvideTNSLoggerFactory;
import no.renrolor.yr.common.injector.modules.AndroidModule;
import no.renrolor.yr.common.injector.modules.AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ApiModule;
import no.renrolor.yr.common.injector.modules.ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideContext$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideResources$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideCelestialDataDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabase$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseAirQualityForecastDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseAuroraDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseAutoTextDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseLocationDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseManagementDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseObservationDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabasePollenForecastDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseTideDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseWaterTemperatureDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideDatabaseWebcamsDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideForecastDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideHistoryDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideNowCastDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideSearchDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel;
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.map.MapAppInterface;
import no.renrolor.yr.feature.map.MapBottomSheetViewModel;
import no.renrolor.yr.feature.map.MapBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.map.MapViewModel;
import no.renrolor.yr.feature.map.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.nearby.NearbyViewModel;
import no.renrolor.yr.feature.nearby.NearbyViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel;
import no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel;
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.pushmessage.notificiations.GenericNotification;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationCreator;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker_AssistedFactory;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription_AssistedFactory;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateUserLocationForDailyForecastAlarm;
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateUserLocationForDailyForecastAlarm_MembersInjector;
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService;
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService_MembersInjector;
import no.renrolor.yr.feature.settings.SettingsAnalytics;
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel;
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.settings.featureflags.FeatureFlagsRepository;
import no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel;
import no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.settings.main.SettingsViewModel;
import no.renrolor.yr.feature.settings.main.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel;
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.settings.notification.SettingsNotificationViewModel;
import no.renrolor.yr.feature.settings.notification.SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.settings.notification.TimePickerViewModel;
import no.renrolor.yr.feature.settings.notification.TimePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.tendays.TenDaysViewModel;
import no.renrolor.yr.feature.tendays.TenDaysViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel;
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity_MembersInjector;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationViewModel;
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeFragment;
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel;
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationFragment;
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationViewModel;
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeFragment;
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel;
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution;
import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution_MembersInjector;
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen;
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen_MembersInjector;
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation;
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation_MembersInjector;
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall;
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall_MembersInjector;
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV;
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV_MembersInjector;
import no.renrolor.yr.feature.widgets.update.WarmUpWidgetCache;
import no.renrolor.yr.feature.widgets.update.WidgetWorker;
import no.renrolor.yr.feature.widgets.update.WidgetWorker_AssistedFactory;
import no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel;
import no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.history.HistoryViewModel;
import no.renrolor.yr.history.HistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yr.main.AnnouncementViewModel;
import no.renrolor.yr.main.AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.main.ExtremeWeatherViewModel;
import no.renrolor.yr.main.ExtremeWeatherViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.main.search.SearchRepository;
import no.renrolor.yr.main.search.SearchViewModel;
import no.renrolor.yr.main.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.topbar.TopBarViewModel;
import no.renrolor.yr.topbar.TopBarViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.welderio.WeldeRioViewModel;
import no.renrolor.yr.welderio.WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.version.VersionViewModel;
import no.renrolor.yr.version.VersionViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.weatherdetail.visualization.SkyUtil;
import no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel;
import no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import no.renrolor.yr.weatherdetail.visualization.VisualizationSizes;
import no.renrolor.yr.weatherdetail.visualization.injector.VisualizationDetailModule_ProvideSizesFactory;
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDataFactory;
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment;
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment_MembersInjector;
import no.renrolor.yr.widget.util.OnBootReceiver;
import no.renrolor.yr.widget.util.OnBootReceiver_MembersInjector;
import no.renrolor.yr.widget.util.OnUpgradeReceiver;
import no.renrolor.yr.widget.util.OnUpgradeReceiver_MembersInjector;
import no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock_MembersInjector;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast;
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast_MembersInjector;
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider;
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider_MembersInjector;
import no.renrolor.yrcommon.datasource.AppLifecycleDataSource;
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource;
import no.renrolor.yrcommon.datasource.RequestHelper;
import no.renrolor.yrcommon.datasource.cache.AirQualityForecastDao;
import no.renrolor.yrcommon.datasource.cache.AuroraForecastDao;
import no.renrolor.yrcommon.datasource.cache.AutoTextDao;
import no.renrolor.yrcommon.datasource.cache.CelestialDataDao;
import no.renrolor.yrcommon.datasource.cache.DatabaseManagementDao;
import no.renrolor.yrcommon.datasource.cache.ForecastDao;
import no.renrolor.yrcommon.datasource.cache.HistoryDao;
import no.renrolor.yrcommon.datasource.cache.LocationDao;
import no.renrolor.yrcommon.datasource.cache.NowcastDao;
import no.renrolor.yrcommon.datasource.cache.ObservationDao;
import no.renrolor.yrcommon.datasource.cache.PollenForecastDao;
import no.renrolor.yrcommon.datasource.cache.SearchDao;
import no.renrolor.yrcommon.datasource.cache.SubSeasonalDao;
import no.renrolor.yrcommon.datasource.cache.TideForecastDao;
import no.renrolor.yrcommon.datasource.cache.WarningsDao;
import no.renrolor.yrcommon.datasource.cache.WaterTemperaturesDao;
import no.renrolor.yrcommon.datasource.cache.WebcamsDao;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource;
import no.renrolor.yrcommon.datasource.forecast.AutoTextDataSource;
import no.renrolor.yrcommon.datasource.forecast.CelestialEventDataSource;
import no.renrolor.yrcommon.datasource.forecast.ForecastDataSource;
import no.renrolor.yrcommon.datasource.forecast.NowCastDataSource;
import no.renrolor.yrcommon.datasource.history.HistoryDataSource;
import no.renrolor.yrcommon.datasource.location.LocationDataSource;
import no.renrolor.yrcommon.datasource.nearby.AirPollutionDataSource;
import no.renrolor.yrcommon.datasource.nearby.AuroraDataSource;
import no.renrolor.yrcommon.datasource.nearby.ObservationDataSource;
import no.renrolor.yrcommon.datasource.nearby.PollenDataSource;
import no.renrolor.yrcommon.datasource.nearby.TideDataSource;
import no.renrolor.yrcommon.datasource.nearby.WaterTemperatureDataSource;
import no.renrolor.yrcommon.datasource.nearby.WebcamsDataSource;
import no.renrolor.yrcommon.datasource.promotion.PromotionDataSource;
import no.renrolor.yrcommon.datasource.pushnotification.PushNotificationDataSource;
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource;
import no.renrolor.yrcommon.datasource.search.SearchDataSource;
import no.renrolor.yrcommon.datasource.serviceannouncement.ServiceAnnouncementDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.datasource.subseasonal.SubSeasonalForecastDataSource;
import no.renrolor.yrcommon.datasource.survey.SurveyDataSource;
import no.renrolor.yrcommon.datasource.version.VersionDataSource;
import no.renrolor.yrcommon.datasource.weatherwarning.ExtremeDataSource;
import no.renrolor.yrcommon.datasource.weatherwarning.WarningsDataSource;
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDao;
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource;
import no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDao;
import no.renrolor.yrcommon.datasource.widget.WidgetSettingsMigration;
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase;
import no.renrolor.yrcommon.mapper.AirQualityCommonBOMapper;
import no.renrolor.yrcommon.mapper.DateCommonBOMapper;
import no.renrolor.yrcommon.mapper.HourCommonBOMapper;
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper;
import no.renrolor.yrcommon.mapper.NowCastCommonBOMapper;
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper;
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper;
import no.renrolor.yrcommon.mapper.UnitConverterMapper;
import no.renrolor.yrcommon.mapper.UvCommonBOMapper;
import no.renrolor.yrcommon.mapper.WindCommonBOMapper;
import no.renrolor.yrcommon.mapper.forecast.ForecastGraphBOMapper;
import no.renrolor.yrcommon.mapper.forecast.ForecastTableBOMapper;
import no.renrolor.yrcommon.mapper.history.HistoryBOMapper;
import no.renrolor.yrcommon.mapper.location.LocationMapper;
import no.renrolor.yrcommon.mapper.map.MapInteractionMapper;
import no.renrolor.yrcommon.mapper.nearby.AuroraBOMapper;
import no.renrolor.yrcommon.mapper.nearby.ObservationsBOMapper;
import no.renrolor.yrcommon.mapper.nearby.PollenMapper;
import no.renrolor.yrcommon.mapper.nearby.TideBOMapper;
import no.renrolor.yrcommon.mapper.nearby.UVBOMapper;
import no.renrolor.yrcommon.mapper.nearby.WaterTemperaturesBOMapper;
import no.renrolor.yrcommon.mapper.nearby.WebcamsMapper;
import no.renrolor.yrcommon.mapper.notification.dailyforecast.DailyForecastNotificationMapper;
import no.renrolor.yrcommon.mapper.promotion.PromotionMapper;
import no.renrolor.yrcommon.mapper.search.SearchMapper;
import no.renrolor.yrcommon.mapper.settings.MultipleChoiceMapper;
import no.renrolor.yrcommon.mapper.settings.SettingsMapper;
import no.renrolor.yrcommon.mapper.settings.SettingsNotificationMapper;
import no.renrolor.yrcommon.mapper.subseasonal.WeldeRioBOMapper;
import no.renrolor.yrcommon.mapper.survey.SurveyMapper;
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper;
import no.renrolor.yrcommon.mapper.topbar.TopBarBOMapper;
import no.renrolor.yrcommon.mapper.version.VersionBOMapper;
import no.renrolor.yrcommon.mapper.visualization.WeatherVisualizationBOMapper;
import no.renrolor.yrcommon.mapper.weatherwarning.ExtremeWeatherBOMapper;
import no.renrolor.yrcommon.mapper.weatherwarning.WarningsMapper;
import no.renrolor.yrcommon.mapper.widget.WidgetConfigurationMapper;
import no.renrolor.yrcommon.mapper.widget.WidgetMapper;
import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;
import no.renrolor.yrcommon.oldarchitecthure.util.PrefUtil;
import no.renrolor.yrcommon.platforminterface.DarkModeService;
import no.renrolor.yrcommon.platforminterface.MessagingTokenService;
import no.renrolor.yrcommon.platforminterface.NavigationService;
import no.renrolor.yrcommon.platforminterface.PlatformResources;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.AppLifecycleScope;
import no.renrolor.yrcommon.repository.cleanNonExistingLocations.CleanNullPointerRepository;
import no.renrolor.yrcommon.repository.forecast.AddNowCastPrecipitationToForecastUtil;
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository;
import no.renrolor.yrcommon.repository.forecast.RemoveOldIntervalsUtil;
import no.renrolor.yrcommon.repository.forecast.common.OldLocationForecastRepository;
import no.renrolor.yrcommon.repository.forecast.table.ForecastTableRepository;
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository;
import no.renrolor.yrcommon.repository.graph.GraphRepository;
import no.renrolor.yrcommon.repository.history.HistoryRepository;
import no.renrolor.yrcommon.repository.location.FirstLocationRepository;
import no.renrolor.yrcommon.repository.location.LocationCommonRepository;
import no.renrolor.yrcommon.repository.location.LocationErrorRepository;
import no.renrolor.yrcommon.repository.map.MapBottomSheetRepository;
import no.renrolor.yrcommon.repository.map.MapInteractionRepository;
import no.renrolor.yrcommon.repository.nearby.NearbyRepository;
import no.renrolor.yrcommon.repository.nearby.NearbyService;
import no.renrolor.yrcommon.repository.nearby.WebcamRepository;
import no.renrolor.yrcommon.repository.onboarding.OnBoardRepository;
import no.renrolor.yrcommon.repository.promotion.PromotionRepository;
import no.renrolor.yrcommon.repository.pushmessaging.DailyForecastNotificationRepository;
import no.renrolor.yrcommon.repository.pushmessaging.DailyNotificationSubscriptionRepository;
import no.renrolor.yrcommon.repository.refresh.RefreshRepository;
import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository;
import no.renrolor.yrcommon.repository.settings.LocationIdToLocationNameService;
import no.renrolor.yrcommon.repository.settings.SettingsRepository;
import no.renrolor.yrcommon.repository.settings.multiplechoice.MultipleChoiceRepository;
import no.renrolor.yrcommon.repository.survey.SurveyRepository;
import no.renrolor.yrcommon.repository.tenDays.TenDaysRepository;
import no.renrolor.yrcommon.repository.topbar.TopBarLocationRepository;
import no.renrolor.yrcommon.repository.welderio.WeldeRioForecastRepository;
import no.renrolor.yrcommon.repository.version.VersionRepository;
import no.renrolor.yrcommon.repository.visualization.VisualizationRepository;
import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository;
import no.renrolor.yrcommon.repository.weatherNotification.WarningsRepository;
import no.renrolor.yrcommon.repository.widget.WidgetAirPollutionRepository;
import no.renrolor.yrcommon.repository.widget.WidgetClockRepository;
import no.renrolor.yrcommon.repository.widget.WidgetCommonRepository;
import no.renrolor.yrcommon.repository.widget.WidgetDynamicRepository;
import no.renrolor.yrcommon.repository.widget.WidgetLargeRepository;
import no.renrolor.yrcommon.repository.widget.WidgetPollenRepository;
import no.renrolor.yrcommon.repository.widget.WidgetPrecipitationRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;
import no.renrolor.yrcommon.repository.widget.WidgetSmallRepository;
import no.renrolor.yrcommon.repository.widget.WidgetUVRepository;
import no.renrolor.yrcommon.repository.widget.configure.WidgetColorThemeRepository;
import no.renrolor.yrcommon.repository.widget.configure.WidgetConfigurationRepository;
import no.renrolor.yrcommon.repository.widget.configure.WidgetLocationRepository;
import no.renrolor.yrcommon.repository.widget.configure.WidgetPollenTypeRepository;
import no.renrolor.yrcommon.utils.SyncHistoryAndMorningNotification;
import no.renrolor.yrcommon.utils.network.ConnectionService;

/**
 * Entry point for the singleton component. The private constructor leaves builder() as the only
 * way in. The class has no static fields, so every build() yields an independent graph with its
 * own cached singletons.
 */
public final class DaggerYrApplication_HiltComponents_SingletonC {
  private DaggerYrApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder each time, and builders share nothing. Two builder().…build() sequences
   * therefore produce two separate SingletonCImpl graphs, each with its own cached provider
   * instances and its own first-use construction of every scoped object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists. Every setter is optional except
   * applicationContextModule, because the rest fall back to no-argument module instances in
   * build(). Setters may be called in any order and more than once; the last value is kept.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs. build() relies on that null to decide
     * whether to create a default module.
     */
    private AnalyticsModule analyticsModule;

    private AndroidModule androidModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a bad module
     * is reported at the setter call rather than later in build(). Returning this allows chained
     * calls, and the other module setters behave the same way.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This is the only module without a default in build(). It carries the Application that
     * context(), the platform-info, resources, feature-flag and widget-service providers, the
     * lifecycle service and the connection service all read, so the caller has to supply it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Fills every unset optional module with a fresh instance, checks the mandatory
     * application-context module, then hands all seven modules to SingletonCImpl. Example:
     * builder().applicationContextModule(m).build() creates new AnalyticsModule, AndroidModule,
     * ApiModule, AppModule, DatabaseModule and ServiceModule instances and uses m exactly as
     * given.
     */
    public YrApplication_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when its setter was never
      // called. No default instance can be created here because the module wraps the running
      // Application.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // The argument order here differs from the field order inside SingletonCImpl but matches its
      // constructor parameters. Every parameter has a distinct module type, so a swapped argument
      // would fail to compile.
      return new SingletonCImpl(analyticsModule, androidModule, apiModule, appModule, applicationContextModule, databaseModule, serviceModule);
    }
  }

  /**
   * Root component for the whole application. It keeps the modules for use by helper methods,
   * holds one cached Provider field per scoped binding, and defines private helpers for unscoped
   * objects. Child components receive this instance and call its fields and helpers directly, so
   * every scoped object is shared by all of them.
   */
  private static final class SingletonCImpl extends YrApplication_HiltComponents.SingletonC {
    /**
     * Module instances are kept so that helper methods and SwitchingProvider branches can pass
     * them to the static module factory methods long after construction.
     */
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final ApiModule apiModule;

    private final AndroidModule androidModule;

    private final ServiceModule serviceModule;

    private final DatabaseModule databaseModule;

    private final AnalyticsModule analyticsModule;

    /**
     * Self reference handed to every SwitchingProvider and child builder. It is the same object as
     * this, stored under the name the nested classes also use for their own copies.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each Provider field below is assigned exactly once in initialize() and wraps a
     * SwitchingProvider, and the wrapper decides the caching. The fields are null until
     * initialize() finishes, so no helper or provider may be used before the constructor returns.
     */
    private Provider<PlatformService> providePlatformInfo$platform_mobile_productionReleaseProvider;

    private Provider<SettingsDataSource> settingsDataSourceProvider;

    private Provider<PlatformResources> provideResources$platform_mobile_productionReleaseProvider;

    private Provider<PushNotificationDataSource> pushNotificationDataSourceProvider;

    private Provider<MessagingTokenService> provideMessagingTokenService$platform_mobile_productionReleaseProvider;

    private Provider<GeoLocationRepository> provideGeoLocationRepository$platform_mobile_productionReleaseProvider;

    private Provider<YrDatabase> provideDatabase$platform_mobile_productionReleaseProvider;

    private Provider<LocationDataSource> locationDataSourceProvider;

    private Provider<SearchDao> provideSearchDao$platform_mobile_productionReleaseProvider;

    private Provider<SearchDataSource> searchDataSourceProvider;

    private Provider<LocationCommonRepository> locationCommonRepositoryProvider;

    /**
     * The three worker assisted-factory fields use SingleCheck rather than DoubleCheck. They cache
     * after the first get() but without locking, so two threads racing on that first call could
     * each build a factory. The anonymous factories hold nothing except the singletonCImpl
     * reference.
     */
    private Provider<DailyForecastNotificationWorker_AssistedFactory> dailyForecastNotificationWorker_AssistedFactoryProvider;

    private Provider<FeatureFlag> provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider;

    private Provider<UpdateDailyForecastNotificationSubscription_AssistedFactory> updateDailyForecastNotificationSubscription_AssistedFactoryProvider;

    private Provider<YrWidgetDatabase> provideWidgetDatabase$platform_mobile_productionReleaseProvider;

    private Provider<HistoryDao> provideHistoryDao$platform_mobile_productionReleaseProvider;

    private Provider<WidgetSettingsMigration> provideWidgetSettingsMigration$platform_mobile_productionReleaseProvider;

    private Provider<WidgetService> provideWidgetUpdateService$platform_mobile_productionReleaseProvider;

    private Provider<ForecastDao> provideForecastDao$platform_mobile_productionReleaseProvider;

    private Provider<ForecastDataSource> forecastDataSourceProvider;

    private Provider<CelestialEventDataSource> celestialEventDataSourceProvider;

    private Provider<NowCastDataSource> nowCastDataSourceProvider;

    private Provider<AutoTextDataSource> autoTextDataSourceProvider;

    private Provider<WarningsDataSource> warningsDataSourceProvider;

    private Provider<ForecastCommonRepository> forecastCommonRepositoryProvider;

    private Provider<PollenDataSource> pollenDataSourceProvider;

    private Provider<AirPollutionDataSource> airPollutionDataSourceProvider;

    private Provider<NearbyService> nearbyServiceProvider;

    private Provider<WidgetWorker_AssistedFactory> widgetWorker_AssistedFactoryProvider;

    private Provider<HistoryDataSource> historyDataSourceProvider;

    private Provider<SyncHistoryAndMorningNotification> syncHistoryAndMorningNotificationProvider;

    private Provider<AppLifecycleDataSource> appLifecycleDataSourceProvider;

    private Provider<AppLifecycleScope> appLifecycleScopeProvider;

    private Provider<YrApplicationLifecycle> yrApplicationLifecycleProvider;

    private Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider;

    private Provider<DarkModeService> provideDarkModeService$platform_mobile_productionReleaseProvider;

    private Provider<AnalyticsService> provideAnalyticsService$platform_mobile_productionReleaseProvider;

    private Provider<WidgetAndShortcutInterceptor> widgetAndShortcutInterceptorProvider;

    private Provider<NavigationService> provideNavigationService$platform_mobile_productionReleaseProvider;

    private Provider<ActiveTabClickDataSource> activeTabClickDataSourceProvider;

    private Provider<ServiceAnnouncementDataSource> serviceAnnouncementDataSourceProvider;

    private Provider<ExtremeWeatherNotificationRepository> extremeWeatherNotificationRepositoryProvider;

    private Provider<ExtremeDataSource> extremeDataSourceProvider;

    private Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider;

    private Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider;

    private Provider<LocationErrorRepository> locationErrorRepositoryProvider;

    private Provider<FirstLocationRepository> firstLocationRepositoryProvider;

    private Provider<RefreshRepository> refreshRepositoryProvider;

    private Provider<ShortcutService> provideShortcutService$platform_mobile_productionReleaseProvider;

    private Provider<WebcamRepository> webcamRepositoryProvider;

    private Provider<WebcamsDataSource> webcamsDataSourceProvider;

    private Provider<AuroraDataSource> auroraDataSourceProvider;

    private Provider<TideDataSource> tideDataSourceProvider;

    private Provider<WaterTemperatureDataSource> waterTemperatureDataSourceProvider;

    private Provider<ObservationDataSource> observationDataSourceProvider;

    private Provider<PromotionDataSource> promotionDataSourceProvider;

    private Provider<SurveyDataSource> surveyDataSourceProvider;

    private Provider<TopBarLocationRepository> topBarLocationRepositoryProvider;

    private Provider<SubSeasonalForecastDataSource> subSeasonalForecastDataSourceProvider;

    private Provider<SubSeasonalDao> provideSubSeasonalDao$platform_mobile_productionReleaseProvider;

    private Provider<VersionDataSource> versionDataSourceProvider;

    private Provider<VersionRepository> versionRepositoryProvider;

    private Provider<OldLocationForecastRepository> oldLocationForecastRepositoryProvider;

    /**
     * Stores the modules first and wires the providers second. initialize() only creates provider
     * objects and never calls get(), so no dependency is constructed while the component is being
     * built. The first real construction happens at the first injection or lookup.
     */
    private SingletonCImpl(AnalyticsModule analyticsModuleParam, AndroidModule androidModuleParam,
        ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModuleParam,
        ServiceModule serviceModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.androidModule = androidModuleParam;
      this.serviceModule = serviceModuleParam;
      this.databaseModule = databaseModuleParam;
      this.analyticsModule = analyticsModuleParam;
      initialize(analyticsModuleParam, androidModuleParam, apiModuleParam, appModuleParam, applicationContextModuleParam, databaseModuleParam, serviceModuleParam);

    }

    /**
     * Not cached. Every call asks AppModule for a Context derived from the Application in
     * ApplicationContextModule, and dozens of helpers and branches call it, so any cost inside the
     * AppModule method is paid on each call.
     */
    private Context context() {
      return AppModule_ProvideContext$platform_mobile_productionReleaseFactory.provideContext$platform_mobile_productionRelease(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Unscoped mapper: each call builds a new instance around the one cached PlatformResources.
     * Mappers that take other mappers build their own nested copies, so a single object graph can
     * contain several instances of the same mapper class.
     */
    private TemperatureCommonBOMapper temperatureCommonBOMapper() {
      return new TemperatureCommonBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private WindCommonBOMapper windCommonBOMapper() {
      return new WindCommonBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private PrecipitationCommonBOMapper precipitationCommonBOMapper() {
      return new PrecipitationCommonBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Builds three fresh mappers per call (temperature, wind and precipitation), each backed by
     * the shared PlatformResources. Only dailyForecastNotificationRepository() uses the result.
     */
    private DailyForecastNotificationMapper dailyForecastNotificationMapper() {
      return new DailyForecastNotificationMapper(temperatureCommonBOMapper(), windCommonBOMapper(), precipitationCommonBOMapper());
    }

    /**
     * Combines cached singletons (push-notification data source, settings, messaging token
     * service, platform info, geolocation and location repository) with objects built per call
     * (language provider and location mapper). Its callers are dailyForecastNotificationCreator()
     * and the subscription worker factory in case 12, and each call returns a new repository.
     */
    private DailyNotificationSubscriptionRepository dailyNotificationSubscriptionRepository() {
      return new DailyNotificationSubscriptionRepository(pushNotificationDataSourceProvider.get(), settingsDataSourceProvider.get(), provideMessagingTokenService$platform_mobile_productionReleaseProvider.get(), providePlatformInfo$platform_mobile_productionReleaseProvider.get(), languageProvider(), provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get(), locationCommonRepositoryProvider.get(), locationMapper());
    }

    /**
     * Builds a new repository per call around the shared SettingsDataSource, with its own mapper
     * chain from dailyForecastNotificationMapper(). The worker factory in case 0 calls it once for
     * every DailyForecastNotificationWorker it creates.
     */
    private DailyForecastNotificationRepository dailyForecastNotificationRepository() {
      return new DailyForecastNotificationRepository(settingsDataSourceProvider.get(), dailyForecastNotificationMapper());
    }

    /**
     * Unscoped: each call invokes ApiModule's provider with a freshly obtained context, and
     * nothing here caches the result. Every data source that takes a YrApi (locations, search,
     * forecast, nowcast, auto-text, warnings, push, nearby, extreme and sub-seasonal) calls this
     * separately. Whether those sources end up sharing a client therefore depends only on
     * ApiModule.
     */
    private YrApi yrApi() {
      return ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory.provideYrApi$platform_mobile_productionRelease(apiModule, context());
    }

    /**
     * Not cached. Each caller gets whatever AndroidModule returns for a new context() call.
     * LocationCommonRepository, ForecastCommonRepository, NearbyService and several repositories
     * receive their own instance once, at construction.
     */
    private LanguageProvider languageProvider() {
      return AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory.provideLanguageUtil$platform_mobile_productionRelease(androidModule, context());
    }

    /**
     * Pulls the location DAO from the single cached YrDatabase. Although this method is unscoped,
     * every DAO it returns belongs to the same database object. The other unscoped DAO helpers in
     * this class follow the same pattern with different DatabaseModule methods.
     */
    private LocationDao locationDao() {
      return DatabaseModule_ProvideDatabaseLocationDao$platform_mobile_productionReleaseFactory.provideDatabaseLocationDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Wraps the Application itself, not context(), in a new ConnectionService per call.
     */
    private ConnectionService connectionService() {
      return new ConnectionService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Each RequestHelper gets its own ConnectionService. For example, first building
     * LocationCommonRepository, ForecastCommonRepository and NearbyService creates three
     * RequestHelper objects and three ConnectionService objects.
     */
    private RequestHelper requestHelper() {
      return new RequestHelper(connectionService());
    }

    /**
     * Fresh per call. LocationMapper, WebcamsMapper and the water-temperature and observation
     * mappers each receive their own converter instance.
     */
    private UnitConverterMapper unitConverterMapper() {
      return new UnitConverterMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * LocationMapper is requested in many places (subscription, widget, history, search, top-bar
     * and selected-location code). Each request builds a new mapper and a new unit converter.
     */
    private LocationMapper locationMapper() {
      return new LocationMapper(unitConverterMapper());
    }

    /**
     * Each creator gets a newly built subscription repository. A DailyForecastNotificationWorker
     * therefore holds a notification repository and a subscription repository that were both just
     * built and share only the cached singletons.
     */
    private DailyForecastNotificationCreator dailyForecastNotificationCreator() {
      return new DailyForecastNotificationCreator(context(), providePlatformInfo$platform_mobile_productionReleaseProvider.get(), dailyNotificationSubscriptionRepository());
    }

    /**
     * Both widget DAOs come from the cached YrWidgetDatabase, which is a different provider (id
     * 16) from the main YrDatabase (id 9).
     */
    private WidgetSettingDao widgetSettingDao() {
      return DatabaseModule_ProvideWidgetSettingDao$platform_mobile_productionReleaseFactory.provideWidgetSettingDao$platform_mobile_productionRelease(databaseModule, provideWidgetDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private WidgetSettingPollenTypeDao widgetSettingPollenTypeDao() {
      return DatabaseModule_ProvideWidgetSettingPollenTypeDao$platform_mobile_productionReleaseFactory.provideWidgetSettingPollenTypeDao$platform_mobile_productionRelease(databaseModule, provideWidgetDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * PrefUtil is built per call and is used only when the WidgetSettingsMigration singleton (case
     * 18) is first created.
     */
    private PrefUtil prefUtil() {
      return new PrefUtil(context());
    }

    /**
     * Mixes DAOs from two databases: the widget-setting and pollen-type DAOs from
     * YrWidgetDatabase, the cached HistoryDao from YrDatabase, and the cached migration. A new
     * data source is built on every call. That includes one per widget repository, one inside
     * WidgetService, and one for each widget-configuration repository.
     */
    private WidgetSettingDataSource widgetSettingDataSource() {
      return new WidgetSettingDataSource(widgetSettingDao(), provideHistoryDao$platform_mobile_productionReleaseProvider.get(), widgetSettingPollenTypeDao(), provideWidgetSettingsMigration$platform_mobile_productionReleaseProvider.get());
    }

    private SymbolBOMapper symbolBOMapper() {
      return new SymbolBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private IntervalCommonBOMapper intervalCommonBOMapper() {
      return new IntervalCommonBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Each HourCommonBOMapper builds its own IntervalCommonBOMapper, so a mapper that calls this
     * several times ends up holding several interval mappers. widgetMapper() below gives the
     * count.
     */
    private HourCommonBOMapper hourCommonBOMapper() {
      return new HourCommonBOMapper(intervalCommonBOMapper(), provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private DateCommonBOMapper dateCommonBOMapper() {
      return new DateCommonBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * The nowcast, UV and air-quality mappers each call hourCommonBOMapper() again rather than
     * sharing one instance.
     */
    private NowCastCommonBOMapper nowCastCommonBOMapper() {
      return new NowCastCommonBOMapper(hourCommonBOMapper());
    }

    private UvCommonBOMapper uvCommonBOMapper() {
      return new UvCommonBOMapper(hourCommonBOMapper());
    }

    private AirQualityCommonBOMapper airQualityCommonBOMapper() {
      return new AirQualityCommonBOMapper(hourCommonBOMapper(), dateCommonBOMapper(), provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Builds the whole widget mapping chain on each call. Counting constructions: one direct
     * HourCommonBOMapper plus one inside each of the nowcast, UV and air-quality mappers makes 4.
     * Each of those builds an IntervalCommonBOMapper and one more is built directly, making 5.
     * DateCommonBOMapper is built twice, once directly and once inside air quality. All of them
     * read the single cached PlatformResources.
     */
    private WidgetMapper widgetMapper() {
      return new WidgetMapper(symbolBOMapper(), temperatureCommonBOMapper(), hourCommonBOMapper(), dateCommonBOMapper(), intervalCommonBOMapper(), nowCastCommonBOMapper(), windCommonBOMapper(), uvCommonBOMapper(), airQualityCommonBOMapper(), provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private CelestialDataDao celestialDataDao() {
      return DatabaseModule_ProvideCelestialDataDao$platform_mobile_productionReleaseFactory.provideCelestialDataDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private NowcastDao nowcastDao() {
      return DatabaseModule_ProvideNowCastDao$platform_mobile_productionReleaseFactory.provideNowCastDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private AutoTextDao autoTextDao() {
      return DatabaseModule_ProvideDatabaseAutoTextDao$platform_mobile_productionReleaseFactory.provideDatabaseAutoTextDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private WarningsDao warningsDao() {
      return DatabaseModule_ProvideDatabaseWarningsDao$platform_mobile_productionReleaseFactory.provideDatabaseWarningsDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Resolves location ids to names through the cached LocationCommonRepository. A new service is
     * built for each widget, settings, multiple-choice and widget-configuration repository that
     * asks for one.
     */
    private LocationIdToLocationNameService locationIdToLocationNameService() {
      return new LocationIdToLocationNameService(locationCommonRepositoryProvider.get(), provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Shared base for every widget repository. Each call rebuilds a widget mapper, a
     * widget-setting data source, a name service and a location mapper, while settings, platform
     * info, geolocation and the location repository are the cached singletons.
     */
    private WidgetCommonRepository widgetCommonRepository() {
      return new WidgetCommonRepository(widgetMapper(), widgetSettingDataSource(), settingsDataSourceProvider.get(), locationIdToLocationNameService(), providePlatformInfo$platform_mobile_productionReleaseProvider.get(), provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get(), locationCommonRepositoryProvider.get(), locationMapper());
    }

    /**
     * The clock, dynamic, large, small, UV and precipitation widget repositories all take the same
     * three arguments: a new widget mapper, the cached ForecastCommonRepository and a new
     * WidgetCommonRepository. Their forecast data therefore comes from one shared repository,
     * while mapping objects belong to each instance.
     */
    private WidgetClockRepository widgetClockRepository() {
      return new WidgetClockRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    private WidgetDynamicRepository widgetDynamicRepository() {
      return new WidgetDynamicRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    private WidgetLargeRepository widgetLargeRepository() {
      return new WidgetLargeRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    private WidgetSmallRepository widgetSmallRepository() {
      return new WidgetSmallRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    private PollenForecastDao pollenForecastDao() {
      return DatabaseModule_ProvideDatabasePollenForecastDao$platform_mobile_productionReleaseFactory.provideDatabasePollenForecastDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private AirQualityForecastDao airQualityForecastDao() {
      return DatabaseModule_ProvideDatabaseAirQualityForecastDao$platform_mobile_productionReleaseFactory.provideDatabaseAirQualityForecastDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Differs from the forecast-based widget repositories. Pollen data comes from the cached
     * NearbyService, and the repository receives its own WidgetSettingDataSource, separate from
     * the one inside the WidgetCommonRepository it also gets.
     */
    private WidgetPollenRepository widgetPollenRepository() {
      return new WidgetPollenRepository(widgetMapper(), widgetSettingDataSource(), widgetCommonRepository(), nearbyServiceProvider.get());
    }

    private WidgetUVRepository widgetUVRepository() {
      return new WidgetUVRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    /**
     * Air-pollution widgets also read from the cached NearbyService rather than from
     * ForecastCommonRepository.
     */
    private WidgetAirPollutionRepository widgetAirPollutionRepository() {
      return new WidgetAirPollutionRepository(widgetMapper(), nearbyServiceProvider.get(), widgetCommonRepository());
    }

    /**
     * Builds seven widget repositories at once: clock, dynamic, large, small, pollen, UV and air
     * pollution, with precipitation not among them. Each call therefore creates seven widget
     * mappers and seven WidgetCommonRepository chains, plus one extra WidgetSettingDataSource for
     * pollen. It is called once for each WidgetWorker that case 14 creates.
     */
    private WarmUpWidgetCache warmUpWidgetCache() {
      return new WarmUpWidgetCache(provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get(), widgetClockRepository(), widgetDynamicRepository(), widgetLargeRepository(), widgetSmallRepository(), widgetPollenRepository(), widgetUVRepository(), widgetAirPollutionRepository());
    }

    /**
     * Maps each worker's class name to its assisted-factory provider and is sized for three
     * entries. HiltWorkerFactory matches the class name that WorkManager passes in against these
     * literal strings, so each key must equal the worker's fully qualified name. The raw casts are
     * needed because the fields are typed with the concrete factory interfaces. The map stores the
     * providers themselves, so building it creates no factory.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(3).put("no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker", (javax.inject.Provider) dailyForecastNotificationWorker_AssistedFactoryProvider).put("no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription", (javax.inject.Provider) updateDailyForecastNotificationSubscription_AssistedFactoryProvider).put("no.renrolor.yr.feature.widgets.update.WidgetWorker", (javax.inject.Provider) widgetWorker_AssistedFactoryProvider).build();
    }

    /**
     * Creates a new HiltWorkerFactory over a new map on each call. Its only caller is the
     * YrApplication injection, so the application receives one factory.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * The fused-location client, settings client and LocationManager helpers are built per call.
     * Only case 6 uses them, and that branch runs once, so each exists once in practice.
     */
    private FusedLocationProviderClient fusedLocationProviderClient() {
      return ServiceModule_ProvideFusedLocation$platform_mobile_productionReleaseFactory.provideFusedLocation$platform_mobile_productionRelease(serviceModule, context());
    }

    private SettingsClient settingsClient() {
      return ServiceModule_ProvideSettingsClient$platform_mobile_productionReleaseFactory.provideSettingsClient$platform_mobile_productionRelease(serviceModule, context());
    }

    private LocationManager locationManager() {
      return ServiceModule_ProvideLocationManager$platform_mobile_productionReleaseFactory.provideLocationManager$platform_mobile_productionRelease(serviceModule, context());
    }

    /**
     * Passes the Application rather than context(). The result is consumed only when the
     * AnalyticsService singleton is built in case 36.
     */
    private LifecycleService lifecycleService() {
      return ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory.provideLifecycleService$platform_mobile_productionRelease(serviceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Not cached. Each of the four logger helpers below calls configuration() again, so building
     * AnalyticsService creates four Configuration objects, one per logger.
     */
    private Configuration configuration() {
      return AnalyticsModule_ProvideConfigurationFactory.provideConfiguration(analyticsModule, context());
    }

    /**
     * The four logger helpers each take context() and their own configuration(). They are called
     * only from case 36, so each logger exists once per component.
     */
    private TNSLogger tNSLogger() {
      return AnalyticsModule_ProvideTNSLoggerFactory.provideTNSLogger(analyticsModule, context(), configuration());
    }

    private GoogleAnalyticsLogger googleAnalyticsLogger() {
      return AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory.provideGoogleAnalyticsLogger(analyticsModule, context(), configuration());
    }

    private LinkPulseLogger linkPulseLogger() {
      return AnalyticsModule_ProvideLinkPulseLoggerFactory.provideLinkPulseLogger(analyticsModule, context(), configuration());
    }

    private SnowplowLogger snowplowLogger() {
      return AnalyticsModule_ProvideSnowplowLoggerFactory.provideSnowplowLogger(analyticsModule, context(), configuration());
    }

    /**
     * Same shape as the other forecast-based widget repositories. Only the precipitation widget
     * injection uses it; WarmUpWidgetCache does not.
     */
    private WidgetPrecipitationRepository widgetPrecipitationRepository() {
      return new WidgetPrecipitationRepository(widgetMapper(), forecastCommonRepositoryProvider.get(), widgetCommonRepository());
    }

    /**
     * Reads the cached SettingsDataSource as well as resources and three fresh common mappers.
     * Here it feeds TopBarLocationRepository in case 57, and ViewModelCImpl keeps a helper with
     * identical arguments for its own repositories.
     */
    private WarningsMapper warningsMapper() {
      return new WarningsMapper(provideResources$platform_mobile_productionReleaseProvider.get(), intervalCommonBOMapper(), dateCommonBOMapper(), hourCommonBOMapper(), settingsDataSourceProvider.get());
    }

    private ExtremeWeatherBOMapper extremeWeatherBOMapper() {
      return new ExtremeWeatherBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * WebcamsMapper gets its own unit converter, and only WebcamRepository (case 49) uses it.
     */
    private WebcamsMapper webcamsMapper() {
      return new WebcamsMapper(unitConverterMapper());
    }

    private WebcamsDao webcamsDao() {
      return DatabaseModule_ProvideDatabaseWebcamsDao$platform_mobile_productionReleaseFactory.provideDatabaseWebcamsDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private AuroraForecastDao auroraForecastDao() {
      return DatabaseModule_ProvideDatabaseAuroraDao$platform_mobile_productionReleaseFactory.provideDatabaseAuroraDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private TideForecastDao tideForecastDao() {
      return DatabaseModule_ProvideDatabaseTideDao$platform_mobile_productionReleaseFactory.provideDatabaseTideDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private WaterTemperaturesDao waterTemperaturesDao() {
      return DatabaseModule_ProvideDatabaseWaterTemperatureDao$platform_mobile_productionReleaseFactory.provideDatabaseWaterTemperatureDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    private ObservationDao observationDao() {
      return DatabaseModule_ProvideDatabaseObservationDao$platform_mobile_productionReleaseFactory.provideDatabaseObservationDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Management DAO from the main database, used only by SettingsRepository in the ViewModel
     * component.
     */
    private DatabaseManagementDao databaseManagementDao() {
      return DatabaseModule_ProvideDatabaseManagementDao$platform_mobile_productionReleaseFactory.provideDatabaseManagementDao$platform_mobile_productionRelease(databaseModule, provideDatabase$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Built only for the TopBarLocationRepository branch.
     */
    private TopBarBOMapper topBarBOMapper() {
      return new TopBarBOMapper(provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Version checks use a separate VersionApi from ApiModule, again obtained per call. Only
     * VersionDataSource (case 61) asks for it.
     */
    private VersionApi versionApi() {
      return ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory.provideVersionApi$platform_mobile_productionRelease(apiModule, context());
    }

    /**
     * Assigns every scoped Provider field, and the assignment order does not follow dependency
     * order. For example, the database (id 9) is assigned before the location data source (id 8),
     * and the location repository (id 7) after both. SwitchingProvider reads other provider fields
     * only inside get(), which cannot run until the constructor returns. A new binding needs a
     * field, an assignment here with an unused id, and a matching case in SwitchingProvider.get().
     */
    private void initialize(final AnalyticsModule analyticsModuleParam,
        final AndroidModule androidModuleParam, final ApiModule apiModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final ServiceModule serviceModuleParam) {
      // DoubleCheck gives thread-safe caching. The first get() runs the switch branch once, and
      // every later call from any thread returns that same object for the life of this component.
      // Example: the first settingsDataSourceProvider.get() runs case 1, which runs case 2 for
      // PlatformService. Both results are cached, and YrApplication and every later consumer
      // receive those same two objects.
      this.providePlatformInfo$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<PlatformService>(singletonCImpl, 2));
      this.settingsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SettingsDataSource>(singletonCImpl, 1));
      this.provideResources$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<PlatformResources>(singletonCImpl, 3));
      this.pushNotificationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PushNotificationDataSource>(singletonCImpl, 4));
      this.provideMessagingTokenService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<MessagingTokenService>(singletonCImpl, 5));
      this.provideGeoLocationRepository$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<GeoLocationRepository>(singletonCImpl, 6));
      this.provideDatabase$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<YrDatabase>(singletonCImpl, 9));
      this.locationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocationDataSource>(singletonCImpl, 8));
      this.provideSearchDao$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchDao>(singletonCImpl, 11));
      this.searchDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SearchDataSource>(singletonCImpl, 10));
      this.locationCommonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationCommonRepository>(singletonCImpl, 7));
      this.dailyForecastNotificationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DailyForecastNotificationWorker_AssistedFactory>(singletonCImpl, 0));
      this.provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlag>(singletonCImpl, 13));
      this.updateDailyForecastNotificationSubscription_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UpdateDailyForecastNotificationSubscription_AssistedFactory>(singletonCImpl, 12));
      this.provideWidgetDatabase$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<YrWidgetDatabase>(singletonCImpl, 16));
      this.provideHistoryDao$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<HistoryDao>(singletonCImpl, 17));
      this.provideWidgetSettingsMigration$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<WidgetSettingsMigration>(singletonCImpl, 18));
      this.provideWidgetUpdateService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<WidgetService>(singletonCImpl, 15));
      this.provideForecastDao$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<ForecastDao>(singletonCImpl, 21));
      this.forecastDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ForecastDataSource>(singletonCImpl, 20));
      this.celestialEventDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CelestialEventDataSource>(singletonCImpl, 22));
      this.nowCastDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<NowCastDataSource>(singletonCImpl, 23));
      this.autoTextDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AutoTextDataSource>(singletonCImpl, 24));
      this.warningsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<WarningsDataSource>(singletonCImpl, 25));
      this.forecastCommonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ForecastCommonRepository>(singletonCImpl, 19));
      this.pollenDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PollenDataSource>(singletonCImpl, 27));
      this.airPollutionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AirPollutionDataSource>(singletonCImpl, 28));
      this.nearbyServiceProvider = DoubleCheck.provider(new SwitchingProvider<NearbyService>(singletonCImpl, 26));
      this.widgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WidgetWorker_AssistedFactory>(singletonCImpl, 14));
      this.historyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<HistoryDataSource>(singletonCImpl, 31));
      this.syncHistoryAndMorningNotificationProvider = DoubleCheck.provider(new SwitchingProvider<SyncHistoryAndMorningNotification>(singletonCImpl, 30));
      this.appLifecycleDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AppLifecycleDataSource>(singletonCImpl, 32));
      this.appLifecycleScopeProvider = DoubleCheck.provider(new SwitchingProvider<AppLifecycleScope>(singletonCImpl, 33));
      this.yrApplicationLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<YrApplicationLifecycle>(singletonCImpl, 29));
      this.settingsToOldArchitectureProvider = DoubleCheck.provider(new SwitchingProvider<SettingsToOldArchitecture>(singletonCImpl, 34));
      this.provideDarkModeService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<DarkModeService>(singletonCImpl, 35));
      this.provideAnalyticsService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonCImpl, 36));
      this.widgetAndShortcutInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<WidgetAndShortcutInterceptor>(singletonCImpl, 37));
      this.provideNavigationService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<NavigationService>(singletonCImpl, 38));
      this.activeTabClickDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ActiveTabClickDataSource>(singletonCImpl, 39));
      this.serviceAnnouncementDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ServiceAnnouncementDataSource>(singletonCImpl, 40));
      this.extremeDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ExtremeDataSource>(singletonCImpl, 42));
      this.selectedLocationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SelectedLocationDataSource>(singletonCImpl, 43));
      this.extremeWeatherNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExtremeWeatherNotificationRepository>(singletonCImpl, 41));
      this.refreshForecastDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RefreshForecastDataSource>(singletonCImpl, 44));
      this.locationErrorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationErrorRepository>(singletonCImpl, 45));
      this.firstLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirstLocationRepository>(singletonCImpl, 46));
      this.refreshRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RefreshRepository>(singletonCImpl, 47));
      this.provideShortcutService$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<ShortcutService>(singletonCImpl, 48));
      this.webcamsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<WebcamsDataSource>(singletonCImpl, 50));
      this.webcamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WebcamRepository>(singletonCImpl, 49));
      this.auroraDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AuroraDataSource>(singletonCImpl, 51));
      this.tideDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TideDataSource>(singletonCImpl, 52));
      this.waterTemperatureDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<WaterTemperatureDataSource>(singletonCImpl, 53));
      this.observationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ObservationDataSource>(singletonCImpl, 54));
      this.promotionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PromotionDataSource>(singletonCImpl, 55));
      this.surveyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SurveyDataSource>(singletonCImpl, 56));
      this.topBarLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TopBarLocationRepository>(singletonCImpl, 57));
      this.provideSubSeasonalDao$platform_mobile_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<SubSeasonalDao>(singletonCImpl, 59));
      this.subSeasonalForecastDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SubSeasonalForecastDataSource>(singletonCImpl, 58));
      this.versionDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<VersionDataSource>(singletonCImpl, 61));
      this.versionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VersionRepository>(singletonCImpl, 60));
      this.oldLocationForecastRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OldLocationForecastRepository>(singletonCImpl, 62));
    }

    /**
     * Nothing contributes a value for this Hilt flag, so an empty set is returned and Hilt keeps
     * its default fragment-context behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder bound to this root. The resulting activity-retained
     * component holds a reference back here for all singleton access.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * A service component's only parent is this root, so services reach nothing scoped to an
     * activity.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The public inject methods only delegate to private methods that return the instance. The
     * delegates assign fields through the matching MembersInjector classes.
     */
    @Override
    public void injectYrApplication(YrApplication yrApplication) {
      injectYrApplication2(yrApplication);
    }

    @Override
    public void injectUpdateUserLocationForDailyForecastAlarm(
        UpdateUserLocationForDailyForecastAlarm updateUserLocationForDailyForecastAlarm) {
      injectUpdateUserLocationForDailyForecastAlarm2(updateUserLocationForDailyForecastAlarm);
    }

    @Override
    public void injectAbstractAppWidgetProvider(AbstractAppWidgetProvider abstractAppWidgetProvider) {
      injectAbstractAppWidgetProvider2(abstractAppWidgetProvider);
    }

    @Override
    public void injectYrWidgetProviderAirPollution(
        YrWidgetProviderAirPollution yrWidgetProviderAirPollution) {
      injectYrWidgetProviderAirPollution2(yrWidgetProviderAirPollution);
    }

    @Override
    public void injectYrWidgetProviderPollen(YrWidgetProviderPollen yrWidgetProviderPollen) {
      injectYrWidgetProviderPollen2(yrWidgetProviderPollen);
    }

    @Override
    public void injectYrWidgetProviderPrecipitation(
        YrWidgetProviderPrecipitation yrWidgetProviderPrecipitation) {
      injectYrWidgetProviderPrecipitation2(yrWidgetProviderPrecipitation);
    }

    @Override
    public void injectYrWidgetProviderSmall(YrWidgetProviderSmall yrWidgetProviderSmall) {
      injectYrWidgetProviderSmall2(yrWidgetProviderSmall);
    }

    @Override
    public void injectYrWidgetProviderUV(YrWidgetProviderUV yrWidgetProviderUV) {
      injectYrWidgetProviderUV2(yrWidgetProviderUV);
    }

    @Override
    public void injectOnBootReceiver(OnBootReceiver onBootReceiver) {
      injectOnBootReceiver2(onBootReceiver);
    }

    @Override
    public void injectOnUpgradeReceiver(OnUpgradeReceiver onUpgradeReceiver) {
      injectOnUpgradeReceiver2(onUpgradeReceiver);
    }

    @Override
    public void injectYrWidgetProviderLargeWithClock(
        YrWidgetProviderLargeWithClock yrWidgetProviderLargeWithClock) {
      injectYrWidgetProviderLargeWithClock2(yrWidgetProviderLargeWithClock);
    }

    @Override
    public void injectYrWidgetProviderLargeWithForecast(
        YrWidgetProviderLargeWithForecast yrWidgetProviderLargeWithForecast) {
      injectYrWidgetProviderLargeWithForecast2(yrWidgetProviderLargeWithForecast);
    }

    @Override
    public void injectYrWidgetDynamicProvider(YrWidgetDynamicProvider yrWidgetDynamicProvider) {
      injectYrWidgetDynamicProvider2(yrWidgetDynamicProvider);
    }

    /**
     * The order of these gets sets construction order at first launch. Tracing the lifecycle line:
     * case 29 gets case 30 (sync), which gets case 31 (history data source), then case 17
     * (HistoryDao), then case 9 (YrDatabase, from context()). It then gets cases 32 and 33, while
     * settings and platform info are already cached by the line before. The worker factory comes
     * first but builds no worker until WorkManager asks.
     */
    private YrApplication injectYrApplication2(YrApplication instance) {
      YrApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      YrApplication_MembersInjector.injectSettingsDataSource(instance, settingsDataSourceProvider.get());
      YrApplication_MembersInjector.injectYrApplicationLifecycle(instance, yrApplicationLifecycleProvider.get());
      YrApplication_MembersInjector.injectSettingsToOldArchitecture(instance, settingsToOldArchitectureProvider.get());
      YrApplication_MembersInjector.injectDarkModeService(instance, provideDarkModeService$platform_mobile_productionReleaseProvider.get());
      // First access to WidgetService (case 15) pulls in the widget database (16), the HistoryDao
      // (17, already cached if the lifecycle line ran) and the migration (18), which builds a
      // PrefUtil.
      YrApplication_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      YrApplication_MembersInjector.injectFeatureFlag(instance, provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider.get());
      YrApplication_MembersInjector.injectPlatformService(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      return instance;
    }

    /**
     * Injects only the cached SettingsDataSource.
     */
    private UpdateUserLocationForDailyForecastAlarm injectUpdateUserLocationForDailyForecastAlarm2(
        UpdateUserLocationForDailyForecastAlarm instance) {
      UpdateUserLocationForDailyForecastAlarm_MembersInjector.injectSettingsDataSource(instance, settingsDataSourceProvider.get());
      return instance;
    }

    /**
     * Base widget-provider fields: platform info, the widget update service and analytics, all
     * cached singletons. Each concrete widget provider below repeats these three calls before
     * injecting its own repository, because each concrete class has its own inject method here and
     * does not go through this one.
     */
    private AbstractAppWidgetProvider injectAbstractAppWidgetProvider2(
        AbstractAppWidgetProvider instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      return instance;
    }

    /**
     * After the three base fields, gets a freshly built WidgetAirPollutionRepository, so every
     * injection of a provider instance creates a full mapper and repository chain. The
     * NearbyService behind it stays the cached singleton.
     */
    private YrWidgetProviderAirPollution injectYrWidgetProviderAirPollution2(
        YrWidgetProviderAirPollution instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderAirPollution_MembersInjector.injectRepository(instance, widgetAirPollutionRepository());
      return instance;
    }

    /**
     * Pollen widget: base fields, then a new WidgetPollenRepository that reads from the cached
     * NearbyService.
     */
    private YrWidgetProviderPollen injectYrWidgetProviderPollen2(YrWidgetProviderPollen instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderPollen_MembersInjector.injectRepository(instance, widgetPollenRepository());
      return instance;
    }

    /**
     * Precipitation widget: base fields, then a new precipitation repository over the cached
     * ForecastCommonRepository.
     */
    private YrWidgetProviderPrecipitation injectYrWidgetProviderPrecipitation2(
        YrWidgetProviderPrecipitation instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderPrecipitation_MembersInjector.injectRepository(instance, widgetPrecipitationRepository());
      return instance;
    }

    /**
     * The small and UV widget injections differ only in the repository helper they call. Both
     * repositories sit on the cached ForecastCommonRepository.
     */
    private YrWidgetProviderSmall injectYrWidgetProviderSmall2(YrWidgetProviderSmall instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderSmall_MembersInjector.injectRepository(instance, widgetSmallRepository());
      return instance;
    }

    private YrWidgetProviderUV injectYrWidgetProviderUV2(YrWidgetProviderUV instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderUV_MembersInjector.injectRepository(instance, widgetUVRepository());
      return instance;
    }

    /**
     * The boot receiver gets the settings adapter (case 34, which wraps the cached
     * SettingsDataSource) and the widget update service. The upgrade receiver below takes the same
     * two objects.
     */
    private OnBootReceiver injectOnBootReceiver2(OnBootReceiver instance) {
      OnBootReceiver_MembersInjector.injectSettings(instance, settingsToOldArchitectureProvider.get());
      OnBootReceiver_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      return instance;
    }

    private OnUpgradeReceiver injectOnUpgradeReceiver2(OnUpgradeReceiver instance) {
      OnUpgradeReceiver_MembersInjector.injectSettings(instance, settingsToOldArchitectureProvider.get());
      OnUpgradeReceiver_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      return instance;
    }

    /**
     * The large clock widget uses WidgetClockRepository. The large-forecast and dynamic widgets
     * below get WidgetLargeRepository and WidgetDynamicRepository on top of the same three base
     * fields.
     */
    private YrWidgetProviderLargeWithClock injectYrWidgetProviderLargeWithClock2(
        YrWidgetProviderLargeWithClock instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderLargeWithClock_MembersInjector.injectRepository(instance, widgetClockRepository());
      return instance;
    }

    private YrWidgetProviderLargeWithForecast injectYrWidgetProviderLargeWithForecast2(
        YrWidgetProviderLargeWithForecast instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetProviderLargeWithForecast_MembersInjector.injectRepository(instance, widgetLargeRepository());
      return instance;
    }

    private YrWidgetDynamicProvider injectYrWidgetDynamicProvider2(
        YrWidgetDynamicProvider instance) {
      AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      YrWidgetDynamicProvider_MembersInjector.injectRepository(instance, widgetDynamicRepository());
      return instance;
    }

    /**
     * Root-scope provider that maps an integer id to one construction branch, so one class serves
     * all 63 scoped bindings (ids 0 to 62). The id passed in initialize() must match the case that
     * builds the field's type. Because of the unchecked cast, a mismatch would only fail with
     * ClassCastException where the value is later used.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch reaches into singletonCImpl for other providers and helpers, so dependencies
        // are built on demand. Because every instance is wrapped in DoubleCheck or SingleCheck,
        // each branch normally runs once.
        switch (id) {
          // Returns a factory object, not a worker. Each create() call builds a new
          // DailyForecastNotificationWorker with a new notification repository and a new creator,
          // so workers never share those repository instances.
          case 0: // no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker_AssistedFactory 
          return (T) new DailyForecastNotificationWorker_AssistedFactory() {
            @Override
            public DailyForecastNotificationWorker create(Context context,
                WorkerParameters workerParams) {
              return new DailyForecastNotificationWorker(context, workerParams, singletonCImpl.dailyForecastNotificationRepository(), singletonCImpl.dailyForecastNotificationCreator());
            }
          };

          // SettingsDataSource needs PlatformService, so its first creation also runs case 2.
          // Dozens of branches and helpers read settingsDataSourceProvider, which makes this one
          // of the most widely shared objects in the graph.
          case 1: // no.renrolor.yrcommon.datasource.settings.SettingsDataSource 
          return (T) new SettingsDataSource(singletonCImpl.context(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());

          // Uses the Application directly rather than context().
          case 2: // no.renrolor.yrcommon.platforminterface.PlatformService 
          return (T) AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory.providePlatformInfo$platform_mobile_productionRelease(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // no.renrolor.yrcommon.platforminterface.PlatformResources 
          return (T) AppModule_ProvideResources$platform_mobile_productionReleaseFactory.provideResources$platform_mobile_productionRelease(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Push-notification calls get their own YrApi from yrApi().
          case 4: // no.renrolor.yrcommon.datasource.pushnotification.PushNotificationDataSource 
          return (T) new PushNotificationDataSource(singletonCImpl.yrApi());

          // AppModule builds the messaging token service from the module alone, with no argument
          // from this graph.
          case 5: // no.renrolor.yrcommon.platforminterface.MessagingTokenService 
          return (T) AppModule_ProvideMessagingTokenService$platform_mobile_productionReleaseFactory.provideMessagingTokenService$platform_mobile_productionRelease(singletonCImpl.appModule);

          // Combines a fused-location client, a settings client and a LocationManager, each
          // created once because this branch runs once, with the cached platform info.
          case 6: // no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository 
          return (T) ServiceModule_ProvideGeoLocationRepository$platform_mobile_productionReleaseFactory.provideGeoLocationRepository$platform_mobile_productionRelease(singletonCImpl.serviceModule, singletonCImpl.fusedLocationProviderClient(), singletonCImpl.settingsClient(), singletonCImpl.locationManager(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());

          // Depends on two cached data sources (cases 8 and 10) plus a fresh request helper and
          // language provider. First access cascades in argument order. Case 8 needs the database
          // (case 9), then case 10 needs the search DAO (case 11), which reads the database
          // already cached by then.
          case 7: // no.renrolor.yrcommon.repository.location.LocationCommonRepository 
          return (T) new LocationCommonRepository(singletonCImpl.locationDataSourceProvider.get(), singletonCImpl.searchDataSourceProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.languageProvider());

          case 8: // no.renrolor.yrcommon.datasource.location.LocationDataSource 
          return (T) new LocationDataSource(singletonCImpl.yrApi(), singletonCImpl.locationDao());

          // A single YrDatabase serves the whole component. Every DAO helper and DAO provider
          // reads this cached instance.
          case 9: // no.renrolor.yrcommon.datasource.cache.YrDatabase 
          return (T) DatabaseModule_ProvideDatabase$platform_mobile_productionReleaseFactory.provideDatabase$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.context());

          case 10: // no.renrolor.yrcommon.datasource.search.SearchDataSource 
          return (T) new SearchDataSource(singletonCImpl.yrApi(), singletonCImpl.provideSearchDao$platform_mobile_productionReleaseProvider.get());

          case 11: // no.renrolor.yrcommon.datasource.cache.SearchDao 
          return (T) DatabaseModule_ProvideSearchDao$platform_mobile_productionReleaseFactory.provideSearchDao$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.provideDatabase$platform_mobile_productionReleaseProvider.get());

          // Each worker built by this factory gets a new DailyNotificationSubscriptionRepository
          // plus the cached feature-flag object (case 13). That object is created on the first
          // create() call if nothing has asked for it earlier.
          case 12: // no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription_AssistedFactory 
          return (T) new UpdateDailyForecastNotificationSubscription_AssistedFactory() {
            @Override
            public UpdateDailyForecastNotificationSubscription create(Context context,
                WorkerParameters workerParams) {
              return new UpdateDailyForecastNotificationSubscription(context, workerParams, singletonCImpl.dailyNotificationSubscriptionRepository(), singletonCImpl.provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider.get());
            }
          };

          case 13: // no.renrolor.yr.library.featureflag.FeatureFlag 
          return (T) AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory.provideFirebaseRemoteConfig$platform_mobile_productionRelease(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Each WidgetWorker gets the cached widget service, a new ConnectionService and a new
          // WarmUpWidgetCache. The cache's seven repositories are all built at that moment, before
          // the worker runs.
          case 14: // no.renrolor.yr.feature.widgets.update.WidgetWorker_AssistedFactory 
          return (T) new WidgetWorker_AssistedFactory() {
            @Override
            public WidgetWorker create(Context context, WorkerParameters workerParams) {
              return new WidgetWorker(context, workerParams, singletonCImpl.provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get(), singletonCImpl.connectionService(), singletonCImpl.warmUpWidgetCache());
            }
          };

          // WidgetService is built with the Application and a WidgetSettingDataSource created for
          // it alone. First access pulls in cases 16, 17 and 18.
          case 15: // no.renrolor.yrcommon.repository.widget.WidgetService 
          return (T) AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory.provideWidgetUpdateService$platform_mobile_productionRelease(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.widgetSettingDataSource());

          case 16: // no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase 
          return (T) DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory.provideWidgetDatabase$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.context());

          case 17: // no.renrolor.yrcommon.datasource.cache.HistoryDao 
          return (T) DatabaseModule_ProvideHistoryDao$platform_mobile_productionReleaseFactory.provideHistoryDao$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.provideDatabase$platform_mobile_productionReleaseProvider.get());

          // The migration reads from a PrefUtil created just for it.
          case 18: // no.renrolor.yrcommon.datasource.widget.WidgetSettingsMigration 
          return (T) AppModule_ProvideWidgetSettingsMigration$platform_mobile_productionReleaseFactory.provideWidgetSettingsMigration$platform_mobile_productionRelease(singletonCImpl.appModule, singletonCImpl.prefUtil());

          // First access pulls the cached forecast (20, which needs ForecastDao 21), celestial
          // (22), nowcast (23), auto-text (24) and warnings (25) data sources. It then adds a new
          // RequestHelper, new RemoveOldIntervalsUtil and AddNowCastPrecipitationToForecastUtil
          // instances, and a language provider. Widget, top-bar, graph, table, history, nearby and
          // old-location repositories all share the result.
          case 19: // no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository 
          return (T) new ForecastCommonRepository(singletonCImpl.forecastDataSourceProvider.get(), singletonCImpl.celestialEventDataSourceProvider.get(), singletonCImpl.nowCastDataSourceProvider.get(), singletonCImpl.autoTextDataSourceProvider.get(), singletonCImpl.warningsDataSourceProvider.get(), singletonCImpl.requestHelper(), new RemoveOldIntervalsUtil(), new AddNowCastPrecipitationToForecastUtil(), singletonCImpl.languageProvider());

          case 20: // no.renrolor.yrcommon.datasource.forecast.ForecastDataSource 
          return (T) new ForecastDataSource(singletonCImpl.yrApi(), singletonCImpl.provideForecastDao$platform_mobile_productionReleaseProvider.get());

          case 21: // no.renrolor.yrcommon.datasource.cache.ForecastDao 
          return (T) DatabaseModule_ProvideForecastDao$platform_mobile_productionReleaseFactory.provideForecastDao$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.provideDatabase$platform_mobile_productionReleaseProvider.get());

          // The celestial, nowcast, auto-text and warnings sources each pair a YrApi from yrApi()
          // with a DAO from an unscoped helper over the cached database. Unlike ForecastDao and
          // SearchDao, those DAOs have no cached provider of their own, but each source is built
          // once, so each helper runs once.
          case 22: // no.renrolor.yrcommon.datasource.forecast.CelestialEventDataSource 
          return (T) new CelestialEventDataSource(singletonCImpl.yrApi(), singletonCImpl.celestialDataDao());

          case 23: // no.renrolor.yrcommon.datasource.forecast.NowCastDataSource 
          return (T) new NowCastDataSource(singletonCImpl.yrApi(), singletonCImpl.nowcastDao());

          case 24: // no.renrolor.yrcommon.datasource.forecast.AutoTextDataSource 
          return (T) new AutoTextDataSource(singletonCImpl.yrApi(), singletonCImpl.autoTextDao());

          case 25: // no.renrolor.yrcommon.datasource.weatherwarning.WarningsDataSource 
          return (T) new WarningsDataSource(singletonCImpl.yrApi(), singletonCImpl.warningsDao());

          // NearbyService combines the cached pollen (27) and air-pollution (28) sources. The
          // pollen and air-pollution widget repositories and every NearbyRepository receive this
          // same instance.
          case 26: // no.renrolor.yrcommon.repository.nearby.NearbyService 
          return (T) new NearbyService(singletonCImpl.pollenDataSourceProvider.get(), singletonCImpl.airPollutionDataSourceProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.languageProvider());

          case 27: // no.renrolor.yrcommon.datasource.nearby.PollenDataSource 
          return (T) new PollenDataSource(singletonCImpl.yrApi(), singletonCImpl.pollenForecastDao());

          case 28: // no.renrolor.yrcommon.datasource.nearby.AirPollutionDataSource 
          return (T) new AirPollutionDataSource(singletonCImpl.yrApi(), singletonCImpl.airQualityForecastDao());

          // The lifecycle object depends on the history sync (30), the app-lifecycle data source
          // (32) and the app-lifecycle scope (33). Cases 32 and 33 are also passed to
          // ExtremeWeatherNotificationRepository (case 41), so both consumers hold the same two
          // instances.
          case 29: // no.renrolor.yr.YrApplicationLifecycle 
          return (T) new YrApplicationLifecycle(singletonCImpl.context(), singletonCImpl.syncHistoryAndMorningNotificationProvider.get(), singletonCImpl.appLifecycleDataSourceProvider.get(), singletonCImpl.appLifecycleScopeProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());

          case 30: // no.renrolor.yrcommon.utils.SyncHistoryAndMorningNotification 
          return (T) new SyncHistoryAndMorningNotification(singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get());

          case 31: // no.renrolor.yrcommon.datasource.history.HistoryDataSource 
          return (T) new HistoryDataSource(singletonCImpl.provideHistoryDao$platform_mobile_productionReleaseProvider.get());

          // Takes no constructor arguments. The DoubleCheck wrapper is what makes this one object
          // shared between the lifecycle and extreme-weather users; the same holds for
          // AppLifecycleScope in case 33.
          case 32: // no.renrolor.yrcommon.datasource.AppLifecycleDataSource 
          return (T) new AppLifecycleDataSource();

          case 33: // no.renrolor.yrcommon.repository.AppLifecycleScope 
          return (T) new AppLifecycleScope();

          // Wraps the cached SettingsDataSource. Both widget receivers and the messaging service
          // receive this adapter.
          case 34: // no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture 
          return (T) new SettingsToOldArchitecture(singletonCImpl.settingsDataSourceProvider.get());

          case 35: // no.renrolor.yrcommon.platforminterface.DarkModeService 
          return (T) AppModule_ProvideDarkModeService$platform_mobile_productionReleaseFactory.provideDarkModeService$platform_mobile_productionRelease(singletonCImpl.appModule, singletonCImpl.settingsDataSourceProvider.get());

          // The analytics service is assembled once from a lifecycle service and four loggers,
          // each with its own Configuration. Widget providers, VisualizationDetailFragment,
          // MainViewModel, NearbyViewModel, OnBoardingViewModel, TenDaysViewModel, the WeldeRio
          // ViewModel and every SettingsAnalytics wrapper share this instance.
          case 36: // no.renrolor.analytics.AnalyticsService 
          return (T) ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory.provideAnalyticsService$platform_mobile_productionRelease(singletonCImpl.serviceModule, singletonCImpl.lifecycleService(), singletonCImpl.tNSLogger(), singletonCImpl.googleAnalyticsLogger(), singletonCImpl.linkPulseLogger(), singletonCImpl.snowplowLogger());

          // Needs analytics (36) and the widget service (15). Only MainActivity's injection reads
          // it.
          case 37: // no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor 
          return (T) new WidgetAndShortcutInterceptor(singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get(), singletonCImpl.provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());

          case 38: // no.renrolor.yrcommon.platforminterface.NavigationService 
          return (T) AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory.provideNavigationService$platform_mobile_productionRelease(singletonCImpl.appModule);

          // Takes no constructor arguments. Nearby, ten-days, WeldeRio, visualization and
          // active-forecast-tab code all receive this one cached instance.
          case 39: // no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource 
          return (T) new ActiveTabClickDataSource();

          case 40: // no.renrolor.yrcommon.datasource.serviceannouncement.ServiceAnnouncementDataSource 
          return (T) new ServiceAnnouncementDataSource(singletonCImpl.yrApi());

          // Gathers the cached lifecycle data source and scope (32, 33), the extreme data source
          // (42) and the selected-location source (43). It adds a fresh language provider, request
          // helper and mapper. HistoryViewModel and ExtremeWeatherViewModel both receive this
          // single repository.
          case 41: // no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository 
          return (T) new ExtremeWeatherNotificationRepository(singletonCImpl.appLifecycleDataSourceProvider.get(), singletonCImpl.appLifecycleScopeProvider.get(), singletonCImpl.extremeDataSourceProvider.get(), singletonCImpl.languageProvider(), singletonCImpl.requestHelper(), singletonCImpl.extremeWeatherBOMapper(), singletonCImpl.selectedLocationDataSourceProvider.get());

          case 42: // no.renrolor.yrcommon.datasource.weatherwarning.ExtremeDataSource 
          return (T) new ExtremeDataSource(singletonCImpl.yrApi());

          // One instance is passed to the location-error, refresh, webcam, top-bar, history,
          // search, nearby, graph, table, warnings, map, visualization, WeldeRio and cleanup
          // repositories. All of them therefore work with the same selected-location object.
          case 43: // no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource 
          return (T) new SelectedLocationDataSource(singletonCImpl.locationMapper(), singletonCImpl.settingsDataSourceProvider.get());

          // Takes no constructor arguments. The cached instance is shared by refresh, webcam,
          // top-bar and most forecast-related repositories.
          case 44: // no.renrolor.yrcommon.datasource.RefreshForecastDataSource 
          return (T) new RefreshForecastDataSource();

          case 45: // no.renrolor.yrcommon.repository.location.LocationErrorRepository 
          return (T) new LocationErrorRepository(singletonCImpl.selectedLocationDataSourceProvider.get());

          // First-location logic shares the cached location repository, geolocation repository,
          // history data source and settings, plus a fresh location mapper.
          case 46: // no.renrolor.yrcommon.repository.location.FirstLocationRepository 
          return (T) new FirstLocationRepository(singletonCImpl.locationCommonRepositoryProvider.get(), singletonCImpl.provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.locationMapper());

          case 47: // no.renrolor.yrcommon.repository.refresh.RefreshRepository 
          return (T) new RefreshRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get());

          // The shortcut service receives the Application plus the cached location repository,
          // history data source and resources.
          case 48: // no.renrolor.yr.common.service.shortcut.ShortcutService 
          return (T) ServiceModule_ProvideShortcutService$platform_mobile_productionReleaseFactory.provideShortcutService$platform_mobile_productionRelease(singletonCImpl.serviceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.locationCommonRepositoryProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());

          // WebcamRepository is cached at root scope. NearbyRepository instances and
          // WebcamsViewModel receive the same object even though each NearbyViewModel gets a newly
          // built NearbyRepository.
          case 49: // no.renrolor.yrcommon.repository.nearby.WebcamRepository 
          return (T) new WebcamRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.webcamsDataSourceProvider.get(), singletonCImpl.languageProvider(), singletonCImpl.webcamsMapper(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.refreshForecastDataSourceProvider.get());

          // The webcams, aurora, tide, water-temperature and observation sources each pair a new
          // YrApi with a DAO helper over the shared database. Each source is cached, so its DAO
          // helper runs once.
          case 50: // no.renrolor.yrcommon.datasource.nearby.WebcamsDataSource 
          return (T) new WebcamsDataSource(singletonCImpl.yrApi(), singletonCImpl.webcamsDao());

          case 51: // no.renrolor.yrcommon.datasource.nearby.AuroraDataSource 
          return (T) new AuroraDataSource(singletonCImpl.yrApi(), singletonCImpl.auroraForecastDao());

          case 52: // no.renrolor.yrcommon.datasource.nearby.TideDataSource 
          return (T) new TideDataSource(singletonCImpl.yrApi(), singletonCImpl.tideForecastDao());

          case 53: // no.renrolor.yrcommon.datasource.nearby.WaterTemperatureDataSource 
          return (T) new WaterTemperatureDataSource(singletonCImpl.yrApi(), singletonCImpl.waterTemperaturesDao());

          case 54: // no.renrolor.yrcommon.datasource.nearby.ObservationDataSource 
          return (T) new ObservationDataSource(singletonCImpl.yrApi(), singletonCImpl.observationDao());

          // The promotion source, and the survey source that follows, are built from context()
          // alone.
          case 55: // no.renrolor.yrcommon.datasource.promotion.PromotionDataSource 
          return (T) new PromotionDataSource(singletonCImpl.context());

          case 56: // no.renrolor.yrcommon.datasource.survey.SurveyDataSource 
          return (T) new SurveyDataSource(singletonCImpl.context());

          // The top-bar repository is the widest root-level consumer. It takes six cached objects
          // plus a new top-bar mapper, a root-helper warnings mapper and a location mapper.
          case 57: // no.renrolor.yrcommon.repository.topbar.TopBarLocationRepository 
          return (T) new TopBarLocationRepository(singletonCImpl.forecastCommonRepositoryProvider.get(), singletonCImpl.locationCommonRepositoryProvider.get(), singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.topBarBOMapper(), singletonCImpl.warningsMapper(), singletonCImpl.locationMapper());

          case 58: // no.renrolor.yrcommon.datasource.subseasonal.SubSeasonalForecastDataSource 
          return (T) new SubSeasonalForecastDataSource(singletonCImpl.yrApi(), singletonCImpl.provideSubSeasonalDao$platform_mobile_productionReleaseProvider.get());

          // SubSeasonalDao has its own cached provider, unlike most DAOs here, but it still comes
          // from the same cached YrDatabase.
          case 59: // no.renrolor.yrcommon.datasource.cache.SubSeasonalDao 
          return (T) DatabaseModule_ProvideSubSeasonalDao$platform_mobile_productionReleaseFactory.provideSubSeasonalDao$platform_mobile_productionRelease(singletonCImpl.databaseModule, singletonCImpl.provideDatabase$platform_mobile_productionReleaseProvider.get());

          // First access builds a VersionBOMapper in place. The data source it pulls (case 61)
          // uses VersionApi rather than YrApi.
          case 60: // no.renrolor.yrcommon.repository.version.VersionRepository 
          return (T) new VersionRepository(singletonCImpl.versionDataSourceProvider.get(), singletonCImpl.requestHelper(), new VersionBOMapper(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());

          case 61: // no.renrolor.yrcommon.datasource.version.VersionDataSource 
          return (T) new VersionDataSource(singletonCImpl.versionApi());

          // Combines two cached repositories. Only VisualizationDetailViewModel uses it.
          case 62: // no.renrolor.yrcommon.repository.forecast.common.OldLocationForecastRepository 
          return (T) new OldLocationForecastRepository(singletonCImpl.forecastCommonRepositoryProvider.get(), singletonCImpl.locationCommonRepositoryProvider.get());

          // Reached only if an id outside 0–62 was passed to the constructor; the AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the activity-retained scope. A SavedStateHandleHolder must be set before build().
   */
  private static final class ActivityRetainedCBuilder implements YrApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for service components. build() throws IllegalStateException unless a Service was set
   * through service(...).
   */
  private static final class ServiceCBuilder implements YrApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * The view-with-fragment builder carries all three parent components so the component it builds
   * can reach any of them. A View must be set before build().
   */
  private static final class ViewWithFragmentCBuilder implements YrApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Plain view builder, like the fragment variant but parented on an activity only. build() throws
   * unless view(...) was called.
   */
  private static final class ViewCBuilder implements YrApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created when a ViewModel component is requested from the activity or through the activity's
   * internal factory. Both setters are mandatory. build() checks SavedStateHandle first, then
   * ViewModelLifecycle, and throws IllegalStateException naming whichever was not set.
   */
  private static final class ViewModelCBuilder implements YrApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Activity builder parented on an activity-retained component. build() throws if no Activity was
   * given.
   */
  private static final class ActivityCBuilder implements YrApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment builder that carries the root, retained and activity components so the fragment
   * component can reach all three.
   */
  private static final class FragmentCBuilder implements YrApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public YrApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Holds references to all its parent components. It declares no bindings or inject methods of
   * its own.
   */
  private static final class ViewWithFragmentCImpl extends YrApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component. ViewModel lookups and singleton access go through the owning activity and
   * root components.
   */
  private static final class FragmentCImpl extends YrApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so fragment-level ViewModel lookups use the same key set and the
     * same retained component as the activity. A new factory is still built on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder for views attached to this fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectVisualizationDetailFragment(
        VisualizationDetailFragment visualizationDetailFragment) {
      injectVisualizationDetailFragment2(visualizationDetailFragment);
    }

    /**
     * This fragment and the location and pollen-type fragments below receive no fields from this
     * component, so their inject methods leave the instance unchanged.
     */
    @Override
    public void injectWidgetConfigureColorThemeFragment(
        WidgetConfigureColorThemeFragment widgetConfigureColorThemeFragment) {
    }

    @Override
    public void injectWidgetConfigurationLocationFragment(
        WidgetConfigurationLocationFragment widgetConfigurationLocationFragment) {
    }

    @Override
    public void injectWidgetConfigurationPollenTypeFragment(
        WidgetConfigurationPollenTypeFragment widgetConfigurationPollenTypeFragment) {
    }

    /**
     * VisualizationDetailFragment receives only the cached AnalyticsService.
     */
    private VisualizationDetailFragment injectVisualizationDetailFragment2(
        VisualizationDetailFragment instance) {
      VisualizationDetailFragment_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * View component parented on an activity. It declares no bindings or inject methods.
   */
  private static final class ViewCImpl extends YrApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity component. It builds ViewModel factories and fragment and view builders, and injects
   * MainActivity and WidgetConfigurationActivity.
   */
  private static final class ActivityCImpl extends YrApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new internal factory on each call from the current key set and a new
     * ViewModelCBuilder tied to this activity's retained component. ViewModels created through it
     * are parented on that retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Set of 31 keys, one for each ViewModel in getHiltViewModelMap, each taken from that
     * ViewModel's key provider. Hilt's ViewModel factory consults this set when deciding whether
     * to serve a class from the map, so the two lists must stay in step. The set is rebuilt on
     * every call.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(31).add(ActiveForecastTabViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AnnouncementViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExtremeWeatherViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeatureFlagsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocationErrorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MapBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NearbyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PromotionBannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsCurrentLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsNotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StartPageViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SurveyBannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TenDaysViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TimePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TopBarViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WeldeRioViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VersionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VisualizationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WarningsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebcamsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WidgetConfigurationLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WidgetConfigurationPollenTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WidgetConfigurationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WidgetConfigureColorThemeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Returns a fresh ViewModel component builder per call, parented on this activity's retained
     * component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectWidgetConfigurationActivity(
        WidgetConfigurationActivity widgetConfigurationActivity) {
      injectWidgetConfigurationActivity2(widgetConfigurationActivity);
    }

    /**
     * MainActivity receives only the interceptor (case 37). Its first creation also builds
     * AnalyticsService and WidgetService if they are not cached yet.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectWidgetAndShortcutInterceptor(instance, singletonCImpl.widgetAndShortcutInterceptorProvider.get());
      return instance;
    }

    /**
     * The widget configuration activity gets the cached navigation service (38) and widget update
     * service (15).
     */
    private WidgetConfigurationActivity injectWidgetConfigurationActivity2(
        WidgetConfigurationActivity instance) {
      WidgetConfigurationActivity_MembersInjector.injectNavigationService(instance, singletonCImpl.provideNavigationService$platform_mobile_productionReleaseProvider.get());
      WidgetConfigurationActivity_MembersInjector.injectWidgetService(instance, singletonCImpl.provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * ViewModel component, with a new instance for each ViewModel that Hilt's factory creates. It
   * holds that ViewModel's SavedStateHandle and thirty-one unscoped providers. Repositories and
   * mappers built by its helpers belong only to the ViewModel being created, while anything taken
   * from singletonCImpl is shared app-wide.
   */
  private static final class ViewModelCImpl extends YrApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Only the four widget-configuration ViewModels (cases 27–30) read this handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider per ViewModel class. initialize() assigns them ids 0–30 in the same order as
     * these fields.
     */
    private Provider<ActiveForecastTabViewModel> activeForecastTabViewModelProvider;

    private Provider<AnnouncementViewModel> announcementViewModelProvider;

    private Provider<ExtremeWeatherViewModel> extremeWeatherViewModelProvider;

    private Provider<FeatureFlagsViewModel> featureFlagsViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<LocationErrorViewModel> locationErrorViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MapBottomSheetViewModel> mapBottomSheetViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<MultipleChoiceViewModel> multipleChoiceViewModelProvider;

    private Provider<NearbyViewModel> nearbyViewModelProvider;

    private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

    private Provider<PromotionBannerViewModel> promotionBannerViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsCurrentLocationViewModel> settingsCurrentLocationViewModelProvider;

    private Provider<SettingsNotificationViewModel> settingsNotificationViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<StartPageViewModel> startPageViewModelProvider;

    private Provider<SurveyBannerViewModel> surveyBannerViewModelProvider;

    private Provider<TenDaysViewModel> tenDaysViewModelProvider;

    private Provider<TimePickerViewModel> timePickerViewModelProvider;

    private Provider<TopBarViewModel> topBarViewModelProvider;

    private Provider<WeldeRioViewModel> weldeRioViewModelProvider;

    private Provider<VersionViewModel> versionViewModelProvider;

    private Provider<VisualizationDetailViewModel> visualizationDetailViewModelProvider;

    private Provider<WarningsViewModel> warningsViewModelProvider;

    private Provider<WebcamsViewModel> webcamsViewModelProvider;

    private Provider<WidgetConfigurationLocationViewModel> widgetConfigurationLocationViewModelProvider;

    private Provider<WidgetConfigurationPollenTypeViewModel> widgetConfigurationPollenTypeViewModelProvider;

    private Provider<WidgetConfigurationViewModel> widgetConfigurationViewModelProvider;

    private Provider<WidgetConfigureColorThemeViewModel> widgetConfigureColorThemeViewModelProvider;

    /**
     * Stores the parents and the handle, then wires the providers. As in the root component, no
     * ViewModel is built during construction.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The history mapper ends up with two DateCommonBOMapper instances, one passed directly and
     * one inside weatherVisualizationBOMapper().
     */
    private HistoryBOMapper historyBOMapper() {
      return new HistoryBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.symbolBOMapper(), singletonCImpl.temperatureCommonBOMapper(), weatherVisualizationBOMapper());
    }

    private WeatherVisualizationBOMapper weatherVisualizationBOMapper() {
      return new WeatherVisualizationBOMapper(singletonCImpl.dateCommonBOMapper());
    }

    /**
     * Same arguments as the root-level warningsMapper(). This copy serves historyRepository() and
     * warningsRepository().
     */
    private WarningsMapper warningsMapper() {
      return new WarningsMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.intervalCommonBOMapper(), singletonCImpl.dateCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.settingsDataSourceProvider.get());
    }

    /**
     * Mixes seven cached root objects (refresh, location, forecast, history, settings, selected
     * location, geolocation) with a new location mapper, history mapper and warnings mapper.
     * HistoryViewModel receives one repository per instance.
     */
    private HistoryRepository historyRepository() {
      return new HistoryRepository(singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.locationMapper(), historyBOMapper(), warningsMapper(), singletonCImpl.locationCommonRepositoryProvider.get(), singletonCImpl.forecastCommonRepositoryProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Built per call. AnnouncementViewModel and HistoryViewModel each get their own repository,
     * and both read the cached ServiceAnnouncementDataSource.
     */
    private ServiceAnnouncementRepository serviceAnnouncementRepository() {
      return new ServiceAnnouncementRepository(singletonCImpl.serviceAnnouncementDataSourceProvider.get(), singletonCImpl.languageProvider(), singletonCImpl.requestHelper());
    }

    /**
     * Uses a YrApi from yrApi() and the LocationDao helper directly rather than going through the
     * location data sources. Only MainViewModel receives it.
     */
    private CleanNullPointerRepository cleanNullPointerRepository() {
      return new CleanNullPointerRepository(singletonCImpl.yrApi(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.locationDao(), singletonCImpl.languageProvider(), singletonCImpl.selectedLocationDataSourceProvider.get());
    }

    /**
     * Map bottom-sheet logic needs only settings and a new temperature mapper.
     */
    private MapBottomSheetRepository mapBottomSheetRepository() {
      return new MapBottomSheetRepository(singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.temperatureCommonBOMapper());
    }

    private MapInteractionMapper mapInteractionMapper() {
      return new MapInteractionMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * The map repository gets its own MapInteractionMapper. MapViewModel additionally receives a
     * MapAppInterface from the helper below, built from settings and fresh common mappers.
     */
    private MapInteractionRepository mapInteractionRepository() {
      return new MapInteractionRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), mapInteractionMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private MapAppInterface mapAppInterface() {
      return new MapAppInterface(singletonCImpl.dateCommonBOMapper(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.intervalCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.windCommonBOMapper(), singletonCImpl.temperatureCommonBOMapper());
    }

    private MultipleChoiceMapper multipleChoiceMapper() {
      return new MultipleChoiceMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Multiple-choice settings read the cached dark-mode service (35), platform info, history and
     * settings, plus a new name service and mapper.
     */
    private MultipleChoiceRepository multipleChoiceRepository() {
      return new MultipleChoiceRepository(singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get(), singletonCImpl.provideDarkModeService$platform_mobile_productionReleaseProvider.get(), singletonCImpl.locationIdToLocationNameService(), multipleChoiceMapper());
    }

    /**
     * Thin wrapper built per call around the cached AnalyticsService. The multiple-choice,
     * current-location and main settings ViewModels each get their own.
     */
    private SettingsAnalytics settingsAnalytics() {
      return new SettingsAnalytics(singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * The nearby mappers (aurora, pollen, tide, UV, water temperature and observations) are built
     * only for nearbyRepository(). Each takes new copies of the common mappers it needs, except
     * pollen, which uses resources alone.
     */
    private AuroraBOMapper auroraBOMapper() {
      return new AuroraBOMapper(singletonCImpl.hourCommonBOMapper(), singletonCImpl.dateCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private PollenMapper pollenMapper() {
      return new PollenMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private TideBOMapper tideBOMapper() {
      return new TideBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.settingsDataSourceProvider.get());
    }

    private UVBOMapper uVBOMapper() {
      return new UVBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.hourCommonBOMapper());
    }

    private WaterTemperaturesBOMapper waterTemperaturesBOMapper() {
      return new WaterTemperaturesBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.intervalCommonBOMapper(), singletonCImpl.unitConverterMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.settingsDataSourceProvider.get());
    }

    /**
     * The widest nearby mapper takes nine arguments: seven newly built common mappers plus the
     * cached settings and resources.
     */
    private ObservationsBOMapper observationsBOMapper() {
      return new ObservationsBOMapper(singletonCImpl.unitConverterMapper(), singletonCImpl.dateCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.intervalCommonBOMapper(), singletonCImpl.temperatureCommonBOMapper(), singletonCImpl.windCommonBOMapper(), singletonCImpl.precipitationCommonBOMapper(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Largest ViewModel-level graph, with twenty constructor arguments. Eleven come from cached
     * root providers, including the root-scoped WebcamRepository and NearbyService. The other nine
     * are new mappers, a request helper and a language provider built for this one
     * NearbyViewModel.
     */
    private NearbyRepository nearbyRepository() {
      return new NearbyRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.webcamRepositoryProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.languageProvider(), singletonCImpl.auroraDataSourceProvider.get(), singletonCImpl.tideDataSourceProvider.get(), singletonCImpl.nearbyServiceProvider.get(), auroraBOMapper(), singletonCImpl.settingsDataSourceProvider.get(), pollenMapper(), tideBOMapper(), singletonCImpl.forecastCommonRepositoryProvider.get(), uVBOMapper(), singletonCImpl.airQualityCommonBOMapper(), singletonCImpl.waterTemperatureDataSourceProvider.get(), waterTemperaturesBOMapper(), singletonCImpl.observationDataSourceProvider.get(), observationsBOMapper(), singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.activeTabClickDataSourceProvider.get());
    }

    private OnBoardRepository onBoardRepository() {
      return new OnBoardRepository(singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Pairs the cached promotion data source with a PromotionMapper constructed inline.
     */
    private PromotionRepository promotionRepository() {
      return new PromotionRepository(singletonCImpl.promotionDataSourceProvider.get(), new PromotionMapper());
    }

    /**
     * Reads context() and the cached feature-flag object (case 13).
     */
    private FeatureFlagsRepository featureFlagsRepository() {
      return new FeatureFlagsRepository(singletonCImpl.context(), singletonCImpl.provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider.get());
    }

    private SearchMapper searchMapper() {
      return new SearchMapper(singletonCImpl.locationMapper());
    }

    /**
     * Takes ten arguments and receives two separate location mappers, one inside searchMapper()
     * and one passed directly.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(singletonCImpl.requestHelper(), singletonCImpl.searchDataSourceProvider.get(), singletonCImpl.languageProvider(), singletonCImpl.selectedLocationDataSourceProvider.get(), searchMapper(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.locationMapper(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.locationCommonRepositoryProvider.get(), singletonCImpl.provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get());
    }

    private SettingsMapper settingsMapper() {
      return new SettingsMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private SettingsNotificationMapper settingsNotificationMapper() {
      return new SettingsNotificationMapper(singletonCImpl.hourCommonBOMapper());
    }

    /**
     * Serves five ViewModels (cases 14–17 and 20), each receiving its own repository. What they
     * share are the cached geolocation, settings, platform, history and messaging-token objects
     * and the one database behind the management DAO.
     */
    private SettingsRepository settingsRepository() {
      return new SettingsRepository(singletonCImpl.provideGeoLocationRepository$platform_mobile_productionReleaseProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.locationIdToLocationNameService(), singletonCImpl.databaseManagementDao(), settingsMapper(), settingsNotificationMapper(), singletonCImpl.provideMessagingTokenService$platform_mobile_productionReleaseProvider.get());
    }

    private SurveyMapper surveyMapper() {
      return new SurveyMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private SurveyRepository surveyRepository() {
      return new SurveyRepository(singletonCImpl.surveyDataSourceProvider.get(), surveyMapper(), singletonCImpl.languageProvider());
    }

    private ForecastGraphBOMapper forecastGraphBOMapper() {
      return new ForecastGraphBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.symbolBOMapper(), singletonCImpl.temperatureCommonBOMapper(), singletonCImpl.precipitationCommonBOMapper(), singletonCImpl.windCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Built only as part of tenDaysRepository(). It holds the cached forecast repository and
     * selected location and a new graph mapper.
     */
    private GraphRepository graphRepository() {
      return new GraphRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.forecastCommonRepositoryProvider.get(), forecastGraphBOMapper(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.refreshForecastDataSourceProvider.get());
    }

    /**
     * The table mapper builds its own interval mapper and, through hourCommonBOMapper(), a second
     * one.
     */
    private ForecastTableBOMapper forecastTableBOMapper() {
      return new ForecastTableBOMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.intervalCommonBOMapper(), singletonCImpl.dateCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.temperatureCommonBOMapper(), singletonCImpl.windCommonBOMapper(), singletonCImpl.precipitationCommonBOMapper(), singletonCImpl.symbolBOMapper());
    }

    private ForecastTableRepository forecastTableRepository() {
      return new ForecastTableRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.forecastCommonRepositoryProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), forecastTableBOMapper(), singletonCImpl.refreshForecastDataSourceProvider.get());
    }

    /**
     * Composes a new graph repository and a new table repository with the cached refresh, settings
     * and active-tab sources. TenDaysViewModel gets one per instance.
     */
    private TenDaysRepository tenDaysRepository() {
      return new TenDaysRepository(graphRepository(), forecastTableRepository(), singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.activeTabClickDataSourceProvider.get());
    }

    private WeldeRioBOMapper weldeRioBOMapper() {
      return new WeldeRioBOMapper(singletonCImpl.dateCommonBOMapper(), singletonCImpl.hourCommonBOMapper(), singletonCImpl.temperatureCommonBOMapper(), singletonCImpl.precipitationCommonBOMapper(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Pairs the cached sub-seasonal data source (58) with a mapper built for this ViewModel and
     * six cached or fresh helpers.
     */
    private WeldeRioForecastRepository weldeRioForecastRepository() {
      return new WeldeRioForecastRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.subSeasonalForecastDataSourceProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.refreshForecastDataSourceProvider.get(), singletonCImpl.activeTabClickDataSourceProvider.get(), weldeRioBOMapper(), singletonCImpl.settingsDataSourceProvider.get());
    }

    /**
     * The visualization helpers here and below each build from context(), with
     * VisualizationDetailModule supplying the sizes object.
     */
    private VisualizationDataFactory visualizationDataFactory() {
      return new VisualizationDataFactory(singletonCImpl.context());
    }

    private SkyUtil skyUtil() {
      return new SkyUtil(singletonCImpl.context());
    }

    private VisualizationSizes visualizationSizes() {
      return VisualizationDetailModule_ProvideSizesFactory.provideSizes(singletonCImpl.context());
    }

    /**
     * Holds only the cached settings and active-tab sources.
     */
    private VisualizationRepository visualizationRepository() {
      return new VisualizationRepository(singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.activeTabClickDataSourceProvider.get());
    }

    private WarningsRepository warningsRepository() {
      return new WarningsRepository(singletonCImpl.selectedLocationDataSourceProvider.get(), singletonCImpl.warningsDataSourceProvider.get(), singletonCImpl.requestHelper(), singletonCImpl.languageProvider(), singletonCImpl.refreshForecastDataSourceProvider.get(), warningsMapper());
    }

    /**
     * The four widget-configuration repositories each open their own WidgetSettingDataSource
     * through the root helper. Every configuration ViewModel therefore has a separate data source
     * over the shared widget database.
     */
    private WidgetLocationRepository widgetLocationRepository() {
      return new WidgetLocationRepository(singletonCImpl.widgetSettingDataSource(), singletonCImpl.historyDataSourceProvider.get(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get(), singletonCImpl.locationIdToLocationNameService());
    }

    private WidgetPollenTypeRepository widgetPollenTypeRepository() {
      return new WidgetPollenTypeRepository(singletonCImpl.widgetSettingDataSource(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    private WidgetConfigurationMapper widgetConfigurationMapper() {
      return new WidgetConfigurationMapper(singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * The configuration repository also holds the cached widget update service, alongside its own
     * mapper, data source and name service.
     */
    private WidgetConfigurationRepository widgetConfigurationRepository() {
      return new WidgetConfigurationRepository(widgetConfigurationMapper(), singletonCImpl.widgetSettingDataSource(), singletonCImpl.locationIdToLocationNameService(), singletonCImpl.provideWidgetUpdateService$platform_mobile_productionReleaseProvider.get());
    }

    private WidgetColorThemeRepository widgetColorThemeRepository() {
      return new WidgetColorThemeRepository(singletonCImpl.widgetSettingDataSource(), singletonCImpl.provideResources$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Plain SwitchingProviders, not wrapped in DoubleCheck, so every get() builds a new ViewModel
     * with newly built unscoped dependencies. Keeping a ViewModel across configuration changes is
     * left to the Android ViewModel store.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.activeForecastTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.announcementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.extremeWeatherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.featureFlagsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.locationErrorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.mapBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.multipleChoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.nearbyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.onBoardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.promotionBannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsCurrentLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.startPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.surveyBannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.tenDaysViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.timePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.topBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.weldeRioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.versionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.visualizationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.warningsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.webcamsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.widgetConfigurationLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.widgetConfigurationPollenTypeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.widgetConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.widgetConfigureColorThemeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
    }

    /**
     * Keys are literal fully qualified class names, 31 entries, one for each provider field. The
     * raw casts let the typed Provider fields sit in a map of Provider<ViewModel>. MainViewModel's
     * key has no subpackage because that class lives in this file's package.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(31).put("no.renrolor.yr.common.ActiveForecastTabViewModel", (javax.inject.Provider) activeForecastTabViewModelProvider).put("no.renrolor.yr.main.AnnouncementViewModel", (javax.inject.Provider) announcementViewModelProvider).put("no.renrolor.yr.main.ExtremeWeatherViewModel", (javax.inject.Provider) extremeWeatherViewModelProvider).put("no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel", (javax.inject.Provider) featureFlagsViewModelProvider).put("no.renrolor.yr.history.HistoryViewModel", (javax.inject.Provider) historyViewModelProvider).put("no.renrolor.yr.common.LocationErrorViewModel", (javax.inject.Provider) locationErrorViewModelProvider).put("no.renrolor.yr.MainViewModel", (javax.inject.Provider) mainViewModelProvider).put("no.renrolor.yr.feature.map.MapBottomSheetViewModel", (javax.inject.Provider) mapBottomSheetViewModelProvider).put("no.renrolor.yr.feature.map.MapViewModel", (javax.inject.Provider) mapViewModelProvider).put("no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel", (javax.inject.Provider) multipleChoiceViewModelProvider).put("no.renrolor.yr.feature.nearby.NearbyViewModel", (javax.inject.Provider) nearbyViewModelProvider).put("no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel", (javax.inject.Provider) onBoardingViewModelProvider).put("no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel", (javax.inject.Provider) promotionBannerViewModelProvider).put("no.renrolor.yr.main.search.SearchViewModel", (javax.inject.Provider) searchViewModelProvider).put("no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel", (javax.inject.Provider) settingsCurrentLocationViewModelProvider).put("no.renrolor.yr.feature.settings.notification.SettingsNotificationViewModel", (javax.inject.Provider) settingsNotificationViewModelProvider).put("no.renrolor.yr.feature.settings.main.SettingsViewModel", (javax.inject.Provider) settingsViewModelProvider).put("no.renrolor.yr.common.StartPageViewModel", (javax.inject.Provider) startPageViewModelProvider).put("no.renrolor.yr.common.view.banner.SurveyBannerViewModel", (javax.inject.Provider) surveyBannerViewModelProvider).put("no.renrolor.yr.feature.tendays.TenDaysViewModel", (javax.inject.Provider) tenDaysViewModelProvider).put("no.renrolor.yr.feature.settings.notification.TimePickerViewModel", (javax.inject.Provider) timePickerViewModelProvider).put("no.renrolor.yr.topbar.TopBarViewModel", (javax.inject.Provider) topBarViewModelProvider).put("no.renrolor.yr.welderio.WeldeRioViewModel", (javax.inject.Provider) weldeRioViewModelProvider).put("no.renrolor.yr.version.VersionViewModel", (javax.inject.Provider) versionViewModelProvider).put("no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel", (javax.inject.Provider) visualizationDetailViewModelProvider).put("no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel", (javax.inject.Provider) warningsViewModelProvider).put("no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel", (javax.inject.Provider) webcamsViewModelProvider).put("no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationViewModel", (javax.inject.Provider) widgetConfigurationLocationViewModelProvider).put("no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel", (javax.inject.Provider) widgetConfigurationPollenTypeViewModelProvider).put("no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationViewModel", (javax.inject.Provider) widgetConfigurationViewModelProvider).put("no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel", (javax.inject.Provider) widgetConfigureColorThemeViewModelProvider).build();
    }

    /**
     * No ViewModel here uses assisted injection, so the assisted map is empty.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * ViewModel-scope counterpart of the root SwitchingProvider, covering ids 0–30. It carries
     * this ViewModelCImpl so branches can call per-ViewModel helpers as well as root providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // no.renrolor.yr.common.ActiveForecastTabViewModel 
          return (T) new ActiveForecastTabViewModel(singletonCImpl.activeTabClickDataSourceProvider.get());

          // AnnouncementViewModel uses a per-ViewModel repository over the cached
          // ServiceAnnouncementDataSource.
          case 1: // no.renrolor.yr.main.AnnouncementViewModel 
          return (T) new AnnouncementViewModel(viewModelCImpl.serviceAnnouncementRepository());

          case 2: // no.renrolor.yr.main.ExtremeWeatherViewModel 
          return (T) new ExtremeWeatherViewModel(singletonCImpl.extremeWeatherNotificationRepositoryProvider.get());

          case 3: // no.renrolor.yr.feature.settings.featureflags.FeatureFlagsViewModel 
          return (T) new FeatureFlagsViewModel(viewModelCImpl.featureFlagsRepository());

          // HistoryViewModel shares the root extreme-weather repository with
          // ExtremeWeatherViewModel. Its history and announcement repositories are built new for
          // this ViewModel.
          case 4: // no.renrolor.yr.history.HistoryViewModel 
          return (T) new HistoryViewModel(singletonCImpl.extremeWeatherNotificationRepositoryProvider.get(), viewModelCImpl.historyRepository(), viewModelCImpl.serviceAnnouncementRepository());

          case 5: // no.renrolor.yr.common.LocationErrorViewModel 
          return (T) new LocationErrorViewModel(singletonCImpl.locationErrorRepositoryProvider.get());

          // MainViewModel gets six cached root objects (first location, refresh, settings,
          // shortcut, analytics, platform info) and a new CleanNullPointerRepository.
          case 6: // no.renrolor.yr.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.firstLocationRepositoryProvider.get(), singletonCImpl.refreshRepositoryProvider.get(), singletonCImpl.settingsDataSourceProvider.get(), singletonCImpl.provideShortcutService$platform_mobile_productionReleaseProvider.get(), singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get(), viewModelCImpl.cleanNullPointerRepository());

          case 7: // no.renrolor.yr.feature.map.MapBottomSheetViewModel 
          return (T) new MapBottomSheetViewModel(viewModelCImpl.mapBottomSheetRepository());

          case 8: // no.renrolor.yr.feature.map.MapViewModel 
          return (T) new MapViewModel(viewModelCImpl.mapInteractionRepository(), viewModelCImpl.mapAppInterface());

          // MultipleChoiceViewModel, like the current-location and main settings ViewModels, also
          // receives a SettingsAnalytics wrapper built just for it.
          case 9: // no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel 
          return (T) new MultipleChoiceViewModel(viewModelCImpl.multipleChoiceRepository(), viewModelCImpl.settingsAnalytics());

          case 10: // no.renrolor.yr.feature.nearby.NearbyViewModel 
          return (T) new NearbyViewModel(viewModelCImpl.nearbyRepository(), singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());

          case 11: // no.renrolor.yr.feature_onboarding.compose.OnBoardingViewModel 
          return (T) new OnBoardingViewModel(viewModelCImpl.onBoardRepository(), singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());

          // The promotion and survey banner ViewModels both receive the cached feature-flag object
          // next to their per-ViewModel repositories.
          case 12: // no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel 
          return (T) new PromotionBannerViewModel(viewModelCImpl.promotionRepository(), singletonCImpl.provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider.get());

          case 13: // no.renrolor.yr.main.search.SearchViewModel 
          return (T) new SearchViewModel(viewModelCImpl.searchRepository());

          case 14: // no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationViewModel 
          return (T) new SettingsCurrentLocationViewModel(viewModelCImpl.settingsRepository(), viewModelCImpl.settingsAnalytics());

          case 15: // no.renrolor.yr.feature.settings.notification.SettingsNotificationViewModel 
          return (T) new SettingsNotificationViewModel(viewModelCImpl.settingsRepository());

          case 16: // no.renrolor.yr.feature.settings.main.SettingsViewModel 
          return (T) new SettingsViewModel(viewModelCImpl.settingsRepository(), viewModelCImpl.settingsAnalytics());

          case 17: // no.renrolor.yr.common.StartPageViewModel 
          return (T) new StartPageViewModel(viewModelCImpl.settingsRepository());

          case 18: // no.renrolor.yr.common.view.banner.SurveyBannerViewModel 
          return (T) new SurveyBannerViewModel(viewModelCImpl.surveyRepository(), singletonCImpl.provideFirebaseRemoteConfig$platform_mobile_productionReleaseProvider.get());

          case 19: // no.renrolor.yr.feature.tendays.TenDaysViewModel 
          return (T) new TenDaysViewModel(viewModelCImpl.tenDaysRepository(), singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());

          case 20: // no.renrolor.yr.feature.settings.notification.TimePickerViewModel 
          return (T) new TimePickerViewModel(viewModelCImpl.settingsRepository());

          // TopBarViewModel, VersionViewModel and WebcamsViewModel receive root-scoped
          // repositories directly, so every instance of each shares one repository.
          case 21: // no.renrolor.yr.topbar.TopBarViewModel 
          return (T) new TopBarViewModel(singletonCImpl.topBarLocationRepositoryProvider.get());

          case 22: // no.renrolor.yr.welderio.WeldeRioViewModel 
          return (T) new WeldeRioViewModel(viewModelCImpl.weldeRioForecastRepository(), singletonCImpl.provideAnalyticsService$platform_mobile_productionReleaseProvider.get());

          case 23: // no.renrolor.yr.version.VersionViewModel 
          return (T) new VersionViewModel(singletonCImpl.versionRepositoryProvider.get());

          // Takes seven arguments: three cached root objects (selected location, old-location
          // forecast repository and refresh source) and four helpers built for this ViewModel.
          case 24: // no.renrolor.yr.weatherdetail.visualization.VisualizationDetailViewModel 
          return (T) new VisualizationDetailViewModel(singletonCImpl.selectedLocationDataSourceProvider.get(), viewModelCImpl.visualizationDataFactory(), viewModelCImpl.skyUtil(), viewModelCImpl.visualizationSizes(), singletonCImpl.oldLocationForecastRepositoryProvider.get(), singletonCImpl.refreshForecastDataSourceProvider.get(), viewModelCImpl.visualizationRepository());

          case 25: // no.renrolor.yr.feature.weatherwarnings.warnings.WarningsViewModel 
          return (T) new WarningsViewModel(viewModelCImpl.warningsRepository());

          case 26: // no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel 
          return (T) new WebcamsViewModel(singletonCImpl.webcamRepositoryProvider.get());

          // The four widget-configuration ViewModels (cases 27–30) receive the SavedStateHandle
          // held by the ViewModelCImpl creating them, so each gets the handle belonging to its own
          // instance.
          case 27: // no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationViewModel 
          return (T) new WidgetConfigurationLocationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.widgetLocationRepository());

          case 28: // no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeViewModel 
          return (T) new WidgetConfigurationPollenTypeViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.widgetPollenTypeRepository());

          case 29: // no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationViewModel 
          return (T) new WidgetConfigurationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.widgetConfigurationRepository());

          case 30: // no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeViewModel 
          return (T) new WidgetConfigureColorThemeViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.widgetColorThemeRepository());

          // Reached only for an id outside 0–30.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component, which in Hilt's model outlives configuration changes of its
   * activity. It is the parent of the activity and ViewModel builders, and its only binding is
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends YrApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Cached with DoubleCheck, so every getActivityRetainedLifecycle() call on this component
      // returns the same lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets a new ActivityCBuilder, but all of them share this retained
      // component and its lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-branch provider in which id 0 is the only valid value; any other id raises
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component that injects YrMessagingService, building a new GenericNotification for each
   * injection.
   */
  private static final class ServiceCImpl extends YrApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectYrMessagingService(YrMessagingService yrMessagingService) {
      injectYrMessagingService2(yrMessagingService);
    }

    /**
     * Built per call from context() and the cached platform info.
     */
    private GenericNotification genericNotification() {
      return new GenericNotification(singletonCImpl.context(), singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());
    }

    /**
     * Injects the cached platform info and settings adapter (case 34), then a freshly built
     * GenericNotification.
     */
    private YrMessagingService injectYrMessagingService2(YrMessagingService instance) {
      YrMessagingService_MembersInjector.injectPlatform(instance, singletonCImpl.providePlatformInfo$platform_mobile_productionReleaseProvider.get());
      YrMessagingService_MembersInjector.injectSetting(instance, singletonCImpl.settingsToOldArchitectureProvider.get());
      YrMessagingService_MembersInjector.injectGenericNotification(instance, genericNotification());
      return instance;
    }
  }
}
