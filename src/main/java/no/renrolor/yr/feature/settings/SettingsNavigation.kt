package no.renrolor.yr.feature.settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationActivity
import no.renrolor.yr.feature.settings.main.SettingsMainActivity
import no.renrolor.yr.feature.settings.notification.SettingsNotificationActivity
import no.renrolor.yrcommon.platforminterface.NavigationService
import timber.log.Timber

/**
 * The settings fragments hand SettingIntent.Navigate's NavigationIntent to the navigation service, which
 * takes NavigationBO: the settings screens open as their activities, GoBack closes the activity.
 */
fun NavigationService.goTo(navigation: NavigationIntent, activity: Activity, childFragmentManager: FragmentManager) {
    val screen = (navigation as? NavigationIntent.InApp)?.screen
    when {
        screen == Screens.Settings -> activity.startActivity(Intent(activity, SettingsMainActivity::class.java))
        screen == Screens.Settings.Notification -> activity.startActivity(Intent(activity, SettingsNotificationActivity::class.java))
        screen == Screens.Settings.CurrentLocation -> activity.startActivity(Intent(activity, SettingsCurrentLocationActivity::class.java))
        navigation == NavigationIntent.GoBack -> activity.finish()
        else -> Timber.d("Not supported here: $navigation")
    }
}
