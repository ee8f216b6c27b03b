/*
 * Shows the history fragment from its layout and runs the summary notification app-open check once
 * at creation. On each resume it asks the announcement view model to check for service
 * announcements. Back presses and the summary snackbar both go to the HistoryFragment found in the
 * layout.
 */
package no.renrolor.yr.main.view

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.main.AnnouncementViewModel
import no.renrolor.yr.main.history.view.HistoryFragment

@AndroidEntryPoint
open class MainHistoryActivity : Hilt_MainHistoryActivity() {

	@Inject lateinit var analyticsService: AnalyticsService

	internal val viewModel: AnnouncementViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_history)

		logAppOpenedOnTheDayOfSummaryNotification(analyticsService)
	}

	override fun onResume() {
		super.onResume()
		viewModel.checkServiceAnnouncement()
	}

	override fun onBackPressed() {
		val fragment = supportFragmentManager.findFragmentById(R.id.fragmentHistory) as HistoryFragment
		// Back is only handled when the fragment allows it; otherwise the press is swallowed.
		if (fragment.canGoBack()) super.onBackPressed()
	}

	override fun showSummaryNotificationSnackBar() {
		val fragment = supportFragmentManager.findFragmentById(R.id.fragmentHistory) as HistoryFragment
		fragment.showSummaryNotificationSnackBar()
	}

}
