/*
 * Hosts a start-side drawer with the history list and a main weather detail fragment, and passes
 * calls between them. Selecting a forecast saves it, closes the drawer and shows it in the detail
 * fragment, while a favourite change refreshes the history list. onCreate adds both fragments
 * before it wires the drawer listener, so the listener's fragment references are set before any
 * drawer event. Fragments are looked up by tag first, so an already registered fragment is used
 * again instead of a new one being created.
 */
package no.renrolor.yr.main.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.databinding.ActivityListAndWeatherDetailBinding
import no.renrolor.yr.main.history.view.HistoryFragment
import no.renrolor.yr.weatherdetail.view.MainFragment
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

@AndroidEntryPoint
class MainListAndWeatherDetailActivity : Hilt_MainListAndWeatherDetailActivity() {

	companion object {
		/**
		 * Intent extra key; when its value is true, the drawer opens once after setup.
		 */
		const val OPEN_DRAWER = "OPEN_DRAWER"
	}

	@Inject lateinit var analyticsService: AnalyticsService

	private var fragmentHistory: HistoryFragment? = null
	private var fragmentMain: MainFragment? = null
	private lateinit var binding: ActivityListAndWeatherDetailBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityListAndWeatherDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initFragments()
		initDrawer()

		logAppOpenedOnTheDayOfSummaryNotification(analyticsService)
	}

	private fun initDrawer() {
		binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
			override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
				// Past 10% of the slide, the detail fragment is told the drawer is open. At or
				// below it, both fragments are told it is closed, so an offset of 0.05 counts as
				// closed.
				if (slideOffset > 0.1f) fragmentMain?.drawerOpened() else {
					fragmentMain?.drawerClosed()
					fragmentHistory?.drawerClosed()
				}
			}

			override fun onDrawerOpened(drawerView: View) {
				fragmentMain?.drawerOpened()
			}

			override fun onDrawerClosed(drawerView: View) {
				// Any action mode in the history list is collapsed before the fragments are
				// notified.
				collapseActionMode()
				fragmentMain?.drawerClosed()
				fragmentHistory?.drawerClosed()
			}

			override fun onDrawerStateChanged(newState: Int) {}
		})
		if (intent.getBooleanExtra(OPEN_DRAWER, false)) {
			// The extra is removed so that it is consumed only once.
			intent.removeExtra(OPEN_DRAWER)
			openDrawer()
		}
	}

	private fun initFragments() {
		setWeatherDetailFragment()
		setHistoryListFragment()
	}

	private fun setHistoryListFragment() {
		val tag = "HISTORY_TAG"
		// Uses a fragment already registered under this tag and creates one only when none exists.
		fragmentHistory = supportFragmentManager.findFragmentByTag(tag) as HistoryFragment?
			?: HistoryFragment()
		supportFragmentManager.beginTransaction()
			.replace(R.id.layoutHistoryFragment, fragmentHistory!!, tag)
			.commit()
	}

	private fun setWeatherDetailFragment() {
		val tag = "WEATHER_DETAIL__TAG"
		fragmentMain = supportFragmentManager.findFragmentByTag(tag) as MainFragment?
			?: MainFragment()
		supportFragmentManager.beginTransaction()
			.replace(R.id.layoutMainFragment, fragmentMain!!, tag)
			.commit()
	}

	override fun onBackPressed() {
		// A history fragment that refuses back makes the press do nothing. Otherwise an open
		// drawer is closed first, and only the next back clears the selected location and leaves.
		if (fragmentHistory == null || fragmentHistory!!.canGoBack()) {
			if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
				binding.drawerLayout.closeDrawer(Gravity.START)
			} else {
				PrefUtil.deleteSelectedLocationId(application)
				super.onBackPressed()
			}
		}
	}


	private fun collapseActionMode() {
		fragmentHistory?.collapseActionMode()
	}

	fun setSelectedHistoryItem(locationId: String) {
		fragmentHistory?.setSelectedHistoryItem(locationId)
	}

	fun showDetailWeather(locationForecast: LocationForecast) {
		PrefUtil.saveSelectedLocation(this, locationForecast)
		binding.drawerLayout.closeDrawer(Gravity.START)
		// The location is saved even when the detail fragment is not added yet; in that case only
		// the preference changes.
		if (fragmentMain?.isAdded == true) fragmentMain?.showDetailWeather(locationForecast)
	}

	fun openDrawer() {
		binding.drawerLayout.openDrawer(Gravity.START)
	}

	fun isDrawerOpen(): Boolean {
		return binding.drawerLayout.isDrawerOpen(Gravity.START)
	}

	fun onFavouriteChanged() {
		fragmentHistory?.swipedToRefresh()
	}

	fun refreshWeatherDetail() {
		fragmentMain?.refresh()
	}

	override fun showSummaryNotificationSnackBar() {
		fragmentMain?.showSummaryNotificationSnackBar()
	}

}
