/*
 * Runs the app's single Compose screen and routes launch data from widgets and shortcuts into the
 * shared MainViewModel. onCreate reads the intent through WidgetAndShortcutInterceptor, primes the
 * view model, and only then calls setContent. The UI is a chain of nested composables: theme,
 * initializing check, location permissions check, onboarding check, start page check and finally
 * RootNavigation. Each level passes a content lambda that builds the next one. Callbacks going
 * into the chain are remembered against the activity, and they call back into private activity
 * methods that launch intents, finish or recreate.
 */
package no.renrolor.yr

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import app.analytics.AnalyticsTracker
import app.compose2.showInitializingCheck
import app.compose2.LocationPermissionsCheck
import app.compose2.StartPageCheck
import extensions.RemoveNavigationBarShadow
import app.links.IntentLauncher
import app.locale.LocaleUtils
import app.main.MainViewModel
import app.main.RootNavigation
import navigation.SettingsAction
import no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor
import onboarding.OnboardingCheck
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import yr.theme.YrComposableTheme

class MainActivity : AppCompatActivity() {
  /**
   * Resolved from Koin on first access, so it works only after YrApplication.onCreate has started
   * Koin.
   */
  private val widgetAndShortcutInterceptor: WidgetAndShortcutInterceptor by
      inject<WidgetAndShortcutInterceptor>()
  private val analytics: AnalyticsTracker by inject<AnalyticsTracker>()
  private val viewModel: MainViewModel by viewModel<MainViewModel>()

  @Composable
  private fun buildContent(deepLinkLocationId: String?, openMyLocations: Boolean) {
    // Runs on every composition of buildContent, not once per activity.
    window.RemoveNavigationBarShadow()
    YrComposableTheme(analytics) { buildNavHost(deepLinkLocationId, openMyLocations) }
  }

  @Composable
  private fun buildNavHost(deepLinkLocationId: String?, openMyLocations: Boolean) {
    // remember(this) keeps one lambda instance across recompositions, so the check below is handed
    // stable callbacks.
    val onFinish: () -> Unit = remember(this) { { finishActivity() } }
    val onRecreate: () -> Unit = remember(this) { { recreateAndReload() } }

    showInitializingCheck(onDownloadFromGooglePlayClick = onFinish, onRefresh = onRecreate) {
      buildLocationScreen(deepLinkLocationId, openMyLocations)
    }
  }

  private fun finishActivity() {
    // Wired to the download-from-Google-Play action: the store is opened first, then this activity
    // is finished.
    with(IntentLauncher) { openMarket() }
    finish()
  }

  private fun recreateAndReload() {
    // recreate() only schedules the rebuild, so refreshData(true) runs right away on the
    // activity-scoped view model, which is retained across the recreation.
    recreate()
    viewModel.refreshData(true)
  }

  @Composable
  private fun buildLocationScreen(deepLinkLocationId: String?, openMyLocations: Boolean) {
    // Recomposes this level whenever refreshingState emits, and passes the current value into the
    // permissions check.
    val isRefreshingData by viewModel.refreshingState.collectAsState()
    val openSettings: () -> Unit = remember(this) { { openSystemSettings() } }
    val onDismissPermissions: () -> Unit =
        remember(viewModel) { viewModel::stopRefreshing }
    LocationPermissionsCheck(isRefreshingData, openSettings, onDismissPermissions) {
      buildLocationList(deepLinkLocationId, openMyLocations)
    }
  }

  private fun openSystemSettings() {
    with(IntentLauncher) { openAppSettings() }
  }

  @Composable
  private fun buildLocationList(deepLinkLocationId: String?, openMyLocations: Boolean) {
    // Keyed on deepLinkLocationId as well, so a different id produces a new callback rather than a
    // stale captured one.
    val onSelect: () -> Unit = remember(this, deepLinkLocationId) { { selectLocation(deepLinkLocationId) } }

    OnboardingCheck(onSelect) {
      buildPermissionDialog(openMyLocations)
    }
  }

  private fun selectLocation(locationId: String?) {
    // The same call is made from onCreate and onNewIntent with the intent's id, so onboarding
    // selection repeats it.
    viewModel.setFirstLocationAtStartup(locationId)
  }

  @Composable
  private fun buildPermissionDialog(openMyLocations: Boolean) {
    StartPageCheck { showPermissions ->
      // This is the final destination and content of the app

      buildNavigationHost(openMyLocations, showPermissions)
    }
  }

  @Composable
  private fun buildNavigationHost(openMyLocations: Boolean, showPermissions: Boolean) {
    // The controller survives recomposition but not recreate(), which starts navigation from
    // scratch.
    val rootNavController = rememberNavController()

    // Back is taken over entirely. With && short-circuiting, popBackStack is tried only when the
    // controller is resumed. Only when nothing is left to pop, for example at the root
    // destination, does the activity finish.
    val onBack: () -> Unit = remember(rootNavController, this) { { finishIfNotReady(rootNavController) } }
    BackHandler(onBack = onBack)
    val onActivityNavIntent: (SettingsAction) -> Unit = remember(this) {
      { handleActivityNavIntent(it) }
    }

    RootNavigation(
        rootNavController,
        onActivityNavIntent,
        showPermissions || openMyLocations,
    )
  }

  private fun finishIfNotReady(rootNavController: NavHostController) {
    // End activity if the app closes from nav controller

    if (with(IntentLauncher) { rootNavController.isResumed() } && !rootNavController.popBackStack()) {
      finish()
      viewModel.stopRefreshing()
    }
  }

  private fun handleActivityNavIntent(activityNavIntent: SettingsAction) {
    when (activityNavIntent) {
      is SettingsAction.RestartApp -> {
        // Same effect as recreateAndReload.
        recreate()
        viewModel.refreshData(true)
      }
      is SettingsAction.BrowserUrl -> {
        with(IntentLauncher) { openMobileSite(activityNavIntent.url) }
      }
      is SettingsAction.SetStatusBarColors -> {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // true gives dark status bar icons for light backgrounds; false gives light icons.
        insetsController.isAppearanceLightStatusBars = activityNavIntent.isAppearanceLightStatusBars
      }
      is SettingsAction.AppSettings -> {
        with(IntentLauncher) { openAppSettings() }
      }
    }
  }

  private fun setupSplashScreen() {
    // Zero resources turn off the window transition animation for this launch.
    overridePendingTransition(0, 0)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      installSplashScreen()

      // On API 31+ the exit listener cancels any running icon animation and hides the splash view
      // at once, so no exit animation plays.
      splashScreen.setOnExitAnimationListener { splashScreenView ->
        val animationDrawable = splashScreenView.getAnimation()
        animationDrawable?.cancel()
        splashScreenView.visibility = View.GONE
      }
    }
  }

  override fun attachBaseContext(newBase: Context?) {
    // The base context is swapped for one carrying the app locale before the activity uses it; a
    // null newBase is passed through as null.
    super.attachBaseContext(newBase?.let { LocaleUtils.applyAppLocale(it) })
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    // Called before super.onCreate. Transparent scrims for both the light and dark cases make both
    // bars fully see-through.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
        ),
        navigationBarStyle = SystemBarStyle.auto(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
        ),
    )

    super.onCreate(savedInstanceState)
    setupSplashScreen()

    viewModel.onRefresh()

    // Intents that access the app from a widget or shortcut
    val deepLinkLocationId =
        widgetAndShortcutInterceptor.getLocationIdFromWidget(intent)

    viewModel.setFirstLocationAtStartup(deepLinkLocationId)

    viewModel.syncWidgetFavorites()

    viewModel.resolveShortcuts()

    // Read only here; onNewIntent does not re-read it, and the value stays captured in the
    // setContent lambda.
    val openMyLocations =
        widgetAndShortcutInterceptor.getOpenMyLocationsFromWidget(intent)

    if (widgetAndShortcutInterceptor.getShouldRequestLocationPermissions(intent)) {
      viewModel.checkLocationPermission()
    }

    // Set last, so the view model already holds the startup location and has been asked to refresh
    // before the first frame.
    this.setContent { buildContent(deepLinkLocationId, openMyLocations) }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Only new intents are passed to the web view callback; the launching intent in onCreate is
    // not.
    viewModel.handleWebViewCallback(intent)

    // Check the intent data
    val deepLinkLocationId =
        widgetAndShortcutInterceptor.getLocationIdFromWidget(intent)

    viewModel.setFirstLocationAtStartup(deepLinkLocationId)

    if (widgetAndShortcutInterceptor.getShouldRequestLocationPermissions(intent)) {
      viewModel.checkLocationPermission()
    }
  }

  override fun onResume() {
    super.onResume()
    // On a first launch onRefresh runs twice, once from onCreate and once here. refreshData is
    // called without the true flag used by restart paths.
    viewModel.onRefresh()
    viewModel.refreshData()
  }
}
