/*
 * Process entry point that starts Koin, publishes the settings object statically, then wires
 * analytics, lifecycle observation, messaging, Firebase, logging and widget scheduling. The
 * injected properties resolve from Koin when first read, so startKoinDi must run before anything
 * touches them; onCreate keeps that order. Widget work is tied to battery saver: it is scheduled
 * at startup only outside power save mode, and a receiver cancels or reschedules it when the mode
 * changes. It also keeps a lazily built Dagger component and a locale switcher for screens outside
 * the Koin graph.
 */
package no.renrolor.yr

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager

import com.google.firebase.FirebaseApp

import app.core.Action
import app.di.AppKoinModule
import app.locale.LanguageCodeProvider
import logging.LogTree
import app.main.AppLifecycle
import app.settings2.SettingsToOldArchitecture
import app.startup.Initialize
import app.widget.WidgetDataSource

import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import no.renrolor.yr.common.service.debuglogger.DebugLogger
import timber.log.Timber

import java.util.Locale

import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.injector.components.DaggerAppComponent
import no.renrolor.yr.injector.modules.ApiModule
import no.renrolor.yr.injector.modules.AppModule
import no.renrolor.yr.injector.modules.DataBaseModule
import no.renrolor.yr.injector.modules.XmlServiceModule
import no.renrolor.yr.model.util.LanguageUtil

class YrApplication : Application(), LanguageCodeProvider {
  private val settingsRepository by inject<SettingsToOldArchitecture>()
  private val contentRepository by inject<WidgetDataSource>()
  private val preferences by inject<AppLifecycle>()
  private val analytics by inject<Action>()

  private val powerSaveReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Reads the mode at delivery time rather than relying on intent extras: on it cancels the
      // unique "widget_job" work, off it schedules the widget job again.
      val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
      if (powerManager.isPowerSaveMode) {
        WorkManager.getInstance(context).cancelUniqueWork("widget_job")
      } else {
        contentRepository.scheduleWidgetJob()
      }
    }
  }

  private fun initializeApp(app: Application) {
    analytics.execute()

    // AppLifecycle receives process-wide lifecycle events, not per-activity ones.
    ProcessLifecycleOwner.get().lifecycle.addObserver(preferences)

    YrMessagingService.setup(this)

    FirebaseApp.initializeApp(app)

    // init logging

    setupLogging()

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

    Timber.i("#### Yr application initiated ####")

    // Only the initial state is checked here; later switches are handled by powerSaveReceiver.
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    if (!powerManager.isPowerSaveMode) {
      contentRepository.scheduleWidgetJob()
    }

    // API 33 adds the flags overload, and the receiver is registered as exported there; older
    // versions use the plain overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(powerSaveReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), Context.RECEIVER_EXPORTED)
    } else {
      registerReceiver(powerSaveReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
    }
  }

  private fun startKoinDi() {
    startKoin {
      configureKoin(this@YrApplication, this)
    }
  }

  private fun configureKoin(app: YrApplication, koinApplication: KoinApplication) {
    with(koinApplication) {
      androidLogger(Level.ERROR)
      androidContext(app)

      Initialize()

      // Definitions missing from both modules surface only when a property first injects them.
      modules(LibraryKoinModule.module, AppKoinModule.module)
    }
  }

  private fun setupLogging() {
    // Plants two trees: a LogTree and the single companion DebugLogger.
    Timber.plant(LogTree(), debugLogger)
  }

  override fun getLanguageCode(): String {
    // Depends on Koin being started, as the repository is injected.
    return settingsRepository.getLanguageCode()
  }

  override fun onCreate() {
    super.onCreate()
    startKoinDi()
    // Any read of setting before this line throws UninitializedPropertyAccessException.
    setting = settingsRepository
    initializeApp(app = this)
  }

  override fun onTerminate() {
    super.onTerminate()

    // onTerminate is not called on production devices, so in practice the receiver lives as long
    // as the process.
    unregisterReceiver(powerSaveReceiver)
  }

  /** The Dagger-2 version's application component (its screens under view/ and its widget), built on first use. */
  val appComponent: AppComponent by lazy {
    // Built once on first access, under lazy's default synchronized mode.
    DaggerAppComponent.builder().appModule(AppModule(this)).apiModule(ApiModule(this))
      .dataBaseModule(DataBaseModule(this)).xmlServiceModule(XmlServiceModule(this)).build()
  }

  /** The Dagger-2 version's screens: applies the language saved by its settings (ISO 639-2, LanguageUtil) to the resources. */
  fun changeLanguage() {
    val code = LanguageUtil.getAppLanguage(this)
    // An empty saved code leaves the current locale untouched.
    if (code.isEmpty()) return
    // Matches by three-letter ISO code, for example "deu" finds the German locale. runCatching
    // skips locales whose isO3Language throws. When none match, Locale(code) is built from the raw
    // code.
    val locale = Locale.getAvailableLocales().firstOrNull { runCatching { it.isO3Language }.getOrNull() == code } ?: Locale(code)
    val config = resources.configuration
    config.setLocale(locale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)
  }

  /** The MVP screens (main/view) call this before they restart: the daily forecast comes by push now, so its subscription is brought up to date. */
  fun switchBetweenOldAndNewDailyForecast() = UpdateDailyForecastNotificationSubscription.enqueueUpdate(this)

  companion object {
    // One DebugLogger per process, shared by the Timber tree and debugLogger().
    private val debugLogger = DebugLogger()

    /** The recent log entries the debug screen shows. */
    fun debugLogger(): DebugLogger? = debugLogger

    lateinit var setting: SettingsToOldArchitecture
  }
}
