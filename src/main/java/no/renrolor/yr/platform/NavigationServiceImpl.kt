/*
 * Dispatches a NavigationBO either to a widget-configuration fragment on the given child
 * FragmentManager or to a URL opened through the given activity. Widget cases carry their widget
 * id to the fragment. Link cases pass a string that is parsed as a URI. When no app can open a
 * URL, the failure is logged and swallowed, so the caller gets no signal.
 */
package no.renrolor.yr.platform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import no.renrolor.yr.R
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.widgets.configuration.colortheme.WidgetConfigureColorThemeFragment
import no.renrolor.yr.feature.widgets.configuration.locationpicker.WidgetConfigurationLocationFragment
import no.renrolor.yr.feature.widgets.configuration.pollentypepicker.WidgetConfigurationPollenTypeFragment
import no.renrolor.yrcommon.platforminterface.NavigationService

import timber.log.Timber

class NavigationServiceImpl @Inject constructor() : NavigationService {
    override fun goTo(navigation: NavigationBO, activity: Activity, childFragmentManager: FragmentManager) {
        // Logs the NavigationBO through its toString at debug level before dispatching.
        Timber.d("Go to: ${navigation}")

        when (navigation) {
            is NavigationBO.ChangeTheme -> {
                showWidgetConfigureFragment(navigation.widgetId, childFragmentManager)
            }
            is NavigationBO.ChangeWidgetLocation -> {
                changeWidgetLocation(childFragmentManager, navigation.widgetId)
            }
            is NavigationBO.ChangePollenType -> {
                WidgetConfigurationPollenTypeFragment.show(childFragmentManager, navigation.widgetId)
            }
            is NavigationBO.ShowAirQualityLink -> openUrl(activity, navigation.link)
            is NavigationBO.ShowLink -> openUrl(activity, navigation.link)
            is NavigationBO.ShowUVLink -> openUrl(activity, navigation.link)
            is NavigationBO.ShowTideLink -> openUrl(activity, navigation.link)
            is NavigationBO.ShowAuroraLink -> openUrl(activity, activity.getString(R.string.aurora_info_url))
            is NavigationBO.ShowCopyright -> openUrl(activity, "https://www.openstreetmap.org/copyright")
        }
    }

    private fun openUrl(activity: Activity, url: String) {
        try {
            // An ACTION_VIEW intent for the parsed URI; if no installed activity can handle it,
            // startActivity throws ActivityNotFoundException, which the catch below turns into a
            // warning log.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No activity to view: ${url}")
        }
    }

    private fun showWidgetConfigureFragment(
            widgetId: Int,
            childFragmentManager: FragmentManager
    ) {
        WidgetConfigureColorThemeFragment.show(childFragmentManager, widgetId)
    }

    private fun changeWidgetLocation(
            childFragmentManager: FragmentManager,
            widgetId: Int
    ) {
        val fragment = WidgetConfigurationLocationFragment()
        val bundle = Bundle()
        // The fragment gets its widget id only through this argument key, so the key string here
        // must match the one the fragment reads.
        bundle.putInt("BUNDLE_ID_WIDGET_ID", widgetId)
        fragment.arguments = bundle
        // replace puts the fragment into android.R.id.content, the activity's root content view.
        // The named back-stack entry lets Back return to the previous screen.
        // commitAllowingStateLoss avoids the exception a normal commit throws after
        // onSaveInstanceState, at the cost that the transaction may be lost if state is restored.
        childFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack("ChangeWidgetLocation")
                .commitAllowingStateLoss()
    }
}
