/*
 * Shows one onboarding page, picking its title, message, background and buttons from the position
 * passed in the fragment arguments: 0 for weather, 1 for location and 2 for the summary
 * notification. The buttons either move the host pager forward or start runtime permission
 * requests through BaseActivity.requestPermission. Each result is refreshed into PlatformService
 * and recorded in PrefUtil. The notification page ends onboarding: it finishes the activity and
 * routes to weather detail, and "yes" also turns on the daily forecast notification. The location
 * page moves to the next page after a grant, or after the view model reports a saved default
 * forecast when the user declines.
 */
package no.renrolor.yr.onboarding.view

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.databinding.LayoutOnboardPageBinding
import no.renrolor.yr.onboarding.OnBoardingRouter
import no.renrolor.yr.onboarding.OnBoardingViewModel
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture
import no.renrolor.yrcommon.platforminterface.PlatformService
import timber.log.Timber

@AndroidEntryPoint
class OnBoardingPageFragment : Fragment() {


    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so click handlers and LiveData observers must not touch it after the view is
     * destroyed.
     */
    private var _binding: LayoutOnboardPageBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var platformService: PlatformService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var router: OnBoardingRouter

    @Inject
    lateinit var settingsToOldArchitecture: SettingsToOldArchitecture


    /**
     * Page indices expected under the BUNDLE_KEY_POSITION argument; any other value matches no
     * branch in init, so the page keeps its layout defaults.
     */
    companion object {
        const val WEATHER_ON_BOARDING_SCREEN = 0
        const val LOCATION_ON_BOARDING_SCREEN = 1
        const val NOTIFICATION_ON_BOARDING_SCREEN = 2
    }

    private var position = 0
    private val viewModel: OnBoardingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LayoutOnboardPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment does not hold it while the fragment outlives its
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        val context = context ?: return

        val arguments = arguments
        // Without the argument, position stays 0 and the page falls back to the weather screen
        // after logging.
        if (arguments != null && arguments.containsKey("BUNDLE_KEY_POSITION")) {
            position = arguments.getInt("BUNDLE_KEY_POSITION")
        } else {
            Timber.e("${javaClass.name} Bundle does not contain the position")
        }

        when (position) {
            WEATHER_ON_BOARDING_SCREEN -> {
                binding.textViewInfoTitle.text = getString(R.string.onboarding_1_title)
                binding.textViewInfoMessage.text = getString(R.string.onboarding_1_message)
                binding.imageViewBackground.setImageResource(R.drawable.intro_background_1)
                // INVISIBLE rather than GONE keeps the button's space, so this page's layout lines
                // up with the pages that show both buttons.
                binding.buttonMaybeLater.visibility = View.INVISIBLE
                binding.buttonDoIt.visibility = View.VISIBLE
                binding.buttonDoIt.text = getString(R.string.onboarding_weather)
                binding.buttonDoIt.setOnClickListener {
                    scrollToNext()
                }
            }
            NOTIFICATION_ON_BOARDING_SCREEN -> {
                binding.textViewInfoTitle.text = getString(R.string.onboarding_2_title)
                binding.textViewInfoMessage.text = getString(R.string.onboarding_2_message)
                binding.textViewSubInfoMessage.text = getString(R.string.onboarding_2_sub_message)
                binding.imageViewBackground.setImageResource(R.drawable.intro_background_2)
                binding.buttonDoIt.visibility = View.VISIBLE
                binding.buttonMaybeLater.visibility = View.VISIBLE
                binding.buttonMaybeLater.setOnClickListener {
                    maybeLaterSummaryNotification()
                }
                binding.buttonDoIt.text = getString(R.string.onboarding_yes_summary_notification)
                binding.buttonDoIt.setOnClickListener {
                    // Despite its name, the method this handler calls checks the post-notification
                    // permission; background location is only asked about later, inside
                    // showPostNotificationDialog.
                    checkBackgroundPermission()
                }
            }
            LOCATION_ON_BOARDING_SCREEN -> {
                binding.textViewInfoTitle.text = getString(R.string.onboarding_3_title)
                binding.textViewInfoMessage.text = getString(R.string.onboarding_3_message)
                binding.imageViewBackground.setImageResource(R.drawable.intro_background_3)
                binding.textViewSubInfoMessage.text = getString(R.string.onboarding_3_sub_message)
                binding.buttonDoIt.visibility = View.VISIBLE
                binding.buttonMaybeLater.visibility = View.VISIBLE
                binding.buttonMaybeLater.setOnClickListener {
                    maybeLaterLocation()
                }
                binding.buttonDoIt.text = getString(R.string.onboarding_location)
                binding.buttonDoIt.setOnClickListener {
                    queryForForegroundLocation()
                }

                val icon = AppCompatResources.getDrawable(
                    context,
                    R.drawable.icon_location_target_on_secondary
                )

                binding.buttonDoIt.setCompoundDrawablesWithIntrinsicBounds(
                    icon,
                    null,
                    null,
                    null
                )
            }
        }
    }

    private fun checkBackgroundPermission() {

        val hasNotificationPermission = platformService.hasPostNotificationPermission()
        if (hasNotificationPermission.not()) {
            showPostNotificationDialog()
        } else {
            sendMorningNotifications()
        }

    }

    private fun showPostNotificationDialog() {
        val context = context ?: return
        val hasNotificationPermission = platformService.hasPostNotificationPermission()
        // Read once before the permission request, so the callback below uses this earlier value
        // rather than a fresh query.
        val hasBackgroundPermission = platformService.hasBackgroundLocationPermission()
        if (hasNotificationPermission) {
            sendMorningNotifications()
        } else {
            (activity as BaseActivity).requestPermission(arrayOf(POST_NOTIFICATIONS)) { granted ->
                PrefUtil.saveQueriedPermission(context, true)
                // Every path ends in sendMorningNotifications, directly or through the background
                // dialog. A denial still finishes onboarding with the summary notification
                // enabled. The dialog is shown only when notifications were granted, location is
                // already granted, the device is on API 29 (Q) or later and background location
                // was missing.
                if (granted) {
                    platformService.updatePermissionStatus()
                    if (platformService.hasLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (hasBackgroundPermission) {
                            sendMorningNotifications()
                        } else {
                            showBackgroundPermissionDialog()
                        }
                    } else {
                        sendMorningNotifications()
                    }
                } else {
                    sendMorningNotifications()
                }
            }
        }
    }

    fun showBackgroundPermissionDialog() {
        // Whatever the dialog reports, the callback records the query, refreshes the permission
        // status and finishes onboarding the same way.
        val permissionDialog = BackgroundPermissionDialog { permissionDenied ->
            val context = requireContext()
            PrefUtil.saveQueriedPermission(context, true)
            platformService.updatePermissionStatus()
            sendMorningNotifications()
        }
        permissionDialog.show(parentFragmentManager, "permission_dialog")
    }

    fun sendMorningNotifications() {
        // The activity reference is captured first because finish() comes next; PrefUtil calls and
        // the getActivity() check below still work while the fragment stays attached.
        val activity = activity ?: return

        activity.finish()
        platformService.updateDailyForecastNotification(true)
        PrefUtil.turnOnSummaryForecastOn(activity)

        if (getActivity() is OnBoardActivity) {
            router.goToWeatherDetail(false)
        }
        // With location access, a flag asks the next screen to show a snackbar. Without it, the
        // user is routed to the summary notification settings, which presumably need location to
        // be useful.
        if (platformService.hasLocationPermission()) {
            // Show snackbar
            PrefUtil.setShowSummaryNotificationSnackBar(activity, true)
        } else {
            router.goToSummaryNotificationSettings()
        }

        analyticsService.onForecastSummaryNotificationEnabledIntro(true)
        PrefUtil.saveIntroIsShown(activity)
    }

    private fun scrollToNext() {
        // Does nothing when hosted by any other activity, so the buttons have no paging effect
        // outside OnBoardActivity.
        if (activity is OnBoardActivity) {
            (activity as OnBoardActivity).scrollToNextPage()
        }
    }

    private fun queryForForegroundLocation() {
        val context = context ?: return
        // The geolocation setting is switched on before asking; if the request is denied,
        // maybeLaterLocation switches it back off.
        GeoLocationUtilImpl.toggleGeoLocationEnabled(context, true)
        if (GeoLocationUtilImpl.hasLocationPermission(context)) {
            onQueryForCurrentLocation()
        } else {
            (activity as BaseActivity).requestPermission(
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            ) { granted ->

                PrefUtil.saveQueriedPermission(context, true)
                if (granted) {
                    onQueryForCurrentLocation()
                } else {
                    // A denied request is handled exactly like pressing "maybe later".
                    maybeLaterLocation()
                }
            }
        }
    }

    fun maybeLaterLocation() {
        val activity = activity ?: return
        platformService.updatePermissionStatus()
        GeoLocationUtilImpl.toggleGeoLocationEnabled(activity, false)

        binding.progressBar.visibility = View.VISIBLE
        // The progress bar stays visible until the view model's LiveData emits. The observer is
        // tied to the view lifecycle, so it stops when the view is destroyed, and each emission
        // moves the pager forward once.
        viewModel.defaultForecastSaved().observe(viewLifecycleOwner) {
            defaultForecastSaved()
        }
    }

    fun onQueryForCurrentLocation() {
        // The status is refreshed before paging, so later pages see the newly granted location
        // permission.
        platformService.updatePermissionStatus()
        scrollToNext()

    }

    private fun defaultForecastSaved() {
        val context = context ?: return
        // Marks the intro as shown even though onboarding continues, so declining location does
        // not bring the intro back on the next launch.
        PrefUtil.saveIntroIsShown(context)
        binding.progressBar.visibility = View.GONE
        scrollToNext()

    }

    private fun maybeLaterSummaryNotification() {
        val context = context ?: return
        PrefUtil.saveIntroIsShown(context)

        // Unlike sendMorningNotifications, this path leaves the notification settings unchanged
        // and reports false to analytics.
        getActivity()?.finish()
        analyticsService.onForecastSummaryNotificationEnabledIntro(false)

        if (getActivity() is OnBoardActivity) {
            router.goToWeatherDetail(false)
        }
    }
}
