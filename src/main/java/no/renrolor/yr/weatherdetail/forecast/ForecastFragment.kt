/*
 * Shows the forecast screen as three tabs: sky/now, ten days and 21 days. A Compose tab row drives
 * which child fragment is swapped into the layoutFragment container. The start tab is chosen in
 * this order: the view model's remembered selection, then the saved instance state, then the
 * start-tab preference. The view model also keeps the active child, so repeat taps and the
 * parent's lifecycle calls (foreground, background) are forwarded to it. The 21-day tab is removed
 * when the WeldeRio flow reports NoForecast. Every tab switch also turns swipe-to-refresh on the
 * parent MainFragment on for sky and off otherwise.
 */
package no.renrolor.yr.weatherdetail.forecast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import forecast.ForecastState as WeldeRioForecastBO
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.databinding.FragmentForecastBinding
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.tendays.TenDaysFragment
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.welderio.WeldeRioFragment
import no.renrolor.yr.welderio.WeldeRioViewModel
import no.renrolor.yr.weatherdetail.view.MainFragment
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDetailFragment

@AndroidEntryPoint
class ForecastFragment : Hilt_ForecastFragment(), MainTabFragment {

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentForecastBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var featureFlag: FeatureFlag

    /**
     * Both view models are scoped to this fragment, so the selected tab and active child survive a
     * configuration change; onViewCreated relies on that.
     */
    private val forecastFragmentViewModel: ForecastFragmentViewModel by viewModels()
    private val weldeRioViewModel by viewModels<WeldeRioViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForecastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preference is only the fallback: a remembered selection wins, then a saved index.
        // For example, a saved index of 1 with a preference of 0 opens ten days.
        var startTabIndex = getStartTabIndex(context)
        val selectedTab = forecastFragmentViewModel.selectedTab
        if (selectedTab != null) {
            startTabIndex = selectedTab.index
        } else if (savedInstanceState != null) {
            startTabIndex = savedInstanceState.getInt(LAST_USED_TAB_INDEX_ID, startTabIndex)
        }
        // Any index outside 0..2 falls back to Now, matching translateTabIndexToId, which maps it
        // to tabSky.
        val tabType = when(startTabIndex) {
            0 -> ForecastTabType.Now
            1 -> ForecastTabType.TenDays
            2 -> ForecastTabType.TwentyOneDays
            else -> ForecastTabType.Now
        }
        forecastFragmentViewModel.setSelectedForecastTab(tabType)
        val currentTabItemId: Int = translateTabIndexToId(startTabIndex)

        // A child is only created when none is remembered. After recreation the child fragment
        // manager restores the previous child itself, and calling setFragment would push a second
        // transaction.
        if (forecastFragmentViewModel.activeFragment == null) {
            setFragment(currentTabItemId)
        }
        // Runs even when no new child is set, so the parent's refresh state matches the restored
        // tab.
        enableSwipeToRefreshIfSky(currentTabItemId)

        binding.forecastTabs.setContent {
            YrComposableTheme {
                val twentyOneDaysDataResult by weldeRioViewModel.weldeRioForecastFlow.collectAsState()
                // Only a Success carrying NoForecast hides the tab. Loading or error results keep
                // it visible.
                val hideTwentyOneDays = (twentyOneDaysDataResult as? DataResult.Success)?.data is WeldeRioForecastBO.NoForecast
                val startPagePref by forecastFragmentViewModel.startPage.collectAsState()

                // Leave the 21-day tab when it gets hidden while selected
                LaunchedEffect(key1 = hideTwentyOneDays ) {
                    // The effect reruns each time hideTwentyOneDays changes, and it acts only when
                    // it becomes true while 21 days is selected. Table and Graph start pages fall
                    // back to the ten-day list; Sky or any other value falls back to Now.
                    if (hideTwentyOneDays) {
                        val selectedTab = forecastFragmentViewModel.selectedTab
                        if (selectedTab is ForecastTabType.TwentyOneDays) {
                            when(startPagePref) {
                                SettingsBO.StartPages.Sky -> navigateToTab(R.id.tabSky, ForecastTabType.Now)
                                SettingsBO.StartPages.Table -> navigateToTab(R.id.tabList, ForecastTabType.TenDays)
                                SettingsBO.StartPages.Graph -> navigateToTab(R.id.tabList, ForecastTabType.TenDays)
                                else -> navigateToTab(R.id.tabSky, ForecastTabType.Now)
                            }
                        }

                    }
                }

                // listOfNotNull drops the null entry for a hidden 21-day tab, so the row then
                // shows two tabs.
                val tabItems = listOfNotNull(
                    nowTab {
                        // Tapping the tab that is already selected forwards to the active child
                        // instead of replacing it.
                        if (forecastFragmentViewModel.selectedTab == ForecastTabType.Now) {
                            forecastFragmentViewModel.activeFragment?.activeTabClicked()
                        } else {
                            navigateToTab(R.id.tabSky, ForecastTabType.Now)
                        }
                    },
                    tenDaysTab {
                        if (forecastFragmentViewModel.selectedTab == ForecastTabType.TenDays) {
                            forecastFragmentViewModel.activeFragment?.activeTabClicked()
                        } else {
                            navigateToTab(R.id.tabList, ForecastTabType.TenDays)
                        }
                    },
                    if (!hideTwentyOneDays) twentyOneDaysTab {
                        if (forecastFragmentViewModel.selectedTab == ForecastTabType.TwentyOneDays) {
                            forecastFragmentViewModel.activeFragment?.activeTabClicked()
                        } else {
                            navigateToTab(R.id.tab21DayForecast, ForecastTabType.TwentyOneDays)
                        }
                    } else null,
                )
                // The fallback to tabType only applies while the view model holds no selection.
                val selectedTabType = forecastFragmentViewModel.selectedTab
                ForecastTabsView(tabItems, selectedTabType ?: tabType)

            }
        }

    }

    /**
     * Updates the selection first, then logs analytics, then swaps the child fragment.
     */
    private fun navigateToTab(id: Int, tabType: ForecastTabType) {
        forecastFragmentViewModel.setSelectedForecastTab(tabType)
        trackSelectedTab(id)
        setFragment(id)
    }


    override fun onResume() {
        super.onResume()
        analyticsService.setScreenForecast()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Maps the active child's class back to the index that onViewCreated reads. For an
        // unrecognised or null child nothing is written, so the preference decides on restore.
        when(forecastFragmentViewModel.activeFragment) {
            is VisualizationDetailFragment -> 0
            is TenDaysFragment -> 1
            is WeldeRioFragment -> 2
            else -> null
        }?.let { outState.putInt(LAST_USED_TAB_INDEX_ID, it) }
        super.onSaveInstanceState(outState)
    }

    private fun setFragment(selectTabId: Int) {
        // Each call builds a new fragment instance. An id other than the three tab ids throws.
        val selectedFragment = when (selectTabId) {
            R.id.tab21DayForecast -> WeldeRioFragment()
            R.id.tabList -> TenDaysFragment()
            R.id.tabSky -> VisualizationDetailFragment()
            else -> throw IllegalStateException("Tab not supported: $selectTabId")
        }
        // If the fragment does not implement MainTabFragment, the cast stores null, and later
        // forwarding calls do nothing.
        forecastFragmentViewModel.setActiveTabFragment(selectedFragment as? MainTabFragment)

        // Every switch is pushed onto the child back stack under the same name. The tag embeds the
        // tab id, for example FRAGMENT_ followed by the id of tabList.
        childFragmentManager
            .beginTransaction()
            .addToBackStack("my_back_stack")
            .setCustomAnimations(
                R.animator.anim_fade_in_fragment,
                R.animator.anim_fade_out_fragment,
                R.animator.anim_fade_in_fragment,
                R.animator.anim_fade_out_fragment
            )
            .replace(R.id.layoutFragment, selectedFragment, "FRAGMENT_$selectTabId")
            .commit()

        enableSwipeToRefreshIfSky(selectTabId)
    }

    private fun trackSelectedTab(id: Int) {
        when (id) {
            R.id.tab21DayForecast -> analyticsService.on21DayForecastOpen()
            R.id.tabList -> analyticsService.onForecastListOpen()
            R.id.tabSky -> analyticsService.onForecastSkyOpen()
        }
    }

    /**
     * Without a context (for example, when detached) this returns 0, the Now tab.
     */
    private fun getStartTabIndex(context: Context?): Int {
        if (context == null) {
            return 0
        }
        return PrefUtil.getStartTab(context)
    }

    /**
     * Receives a tab resource id, not an index. If no fragment with that tag exists, or it is not
     * a MainFragment, nothing changes.
     */
    private fun enableSwipeToRefreshIfSky(tabIndex: Int) {
        val mainFragment =
            activity?.supportFragmentManager?.findFragmentByTag("WEATHER_DETAIL__TAG")
                    as? MainFragment
        mainFragment?.enableSwipeToRefresh(tabIndex == R.id.tabSky)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after destruction.
        _binding = null
    }

    /**
     * A tap on this screen's own main tab is passed on to whichever child is active.
     */
    override fun activeTabClicked() {
        forecastFragmentViewModel.activeFragment?.activeTabClicked()
    }

    /**
     * Reports false; refresh is switched on MainFragment directly through
     * enableSwipeToRefreshIfSky instead.
     */
    override fun hasSwipeToRefresh(): Boolean {
        return false
    }

    override fun fragmentInBackground() {
        forecastFragmentViewModel.activeFragment?.fragmentInBackground()
    }

    override fun fragmentActive() {
        forecastFragmentViewModel.activeFragment?.fragmentActive()
    }

    /**
     * Maps 0, 1 and 2 to the sky, list and 21-day ids; any other value maps to sky.
     */
    private fun translateTabIndexToId(position: Int): Int {
        return when (position) {
            0 -> R.id.tabSky
            1 -> R.id.tabList
            2 -> R.id.tab21DayForecast
            else -> R.id.tabSky
        }
    }

    companion object {
        /**
         * The bundle key that onSaveInstanceState writes and onViewCreated reads.
         */
        val LAST_USED_TAB_INDEX_ID: String = "lastUsedTabIndex"
    }
}
