/*
 * Shows one onboarding page as a tutorial screen for the summary notification. onCreate inflates
 * the layout, locks phones to portrait, attaches a new or reused page fragment, and records that
 * the tutorial has been shown. It then passes the mock notification card and the root layout to
 * OnBoardActivity's shared helpers for animation and window setup.
 */
package no.renrolor.yr.onboarding.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import no.renrolor.yr.AppIds
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.preference.view.summarynotification.view.MockSummaryNotificationView

class SummaryNotificationTutorialActivity : BaseActivity() {

    // ======================================================================
    // Fields/Properties
    // ======================================================================
    private var tutorialFragment: OnBoardingPageFragment? = null

    // ======================================================================
    // OverrideExt
    // ======================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary_notification_turorial)

        // Tablets keep whatever orientation the system gives them; only non-tablet configurations
        // are forced to portrait.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        showTutorialFragment()
        // This runs on every onCreate, so recreating the activity after a configuration change
        // records the flag again.
        AppUtils.helper.markSummaryNotificationTutorialShown(this)

        val mockSummaryNotificationView = findViewById<MockSummaryNotificationView>(AppIds.ViewIds.cardViewNotification)
        OnBoardActivity.animateNotification(mockSummaryNotificationView, 500)

        val window = window
        val mainLayoutOnboardActivity = findViewById<FrameLayout>(AppIds.ViewIds.layoutOnBoard)
        OnBoardActivity.setUI(window, mainLayoutOnboardActivity)
    }

    private fun showTutorialFragment() {
        val fragmentTag = "FRAGMENT_TUTORIAL"
        // After recreation the fragment manager already holds the page under this tag, so that
        // instance is reused instead of a new one being built.
        var tutorialFragment: OnBoardingPageFragment? = supportFragmentManager.findFragmentByTag(fragmentTag) as OnBoardingPageFragment?
        if (tutorialFragment == null) {
            tutorialFragment = OnBoardingPageFragment()
            val args = Bundle()
            // Only a newly created fragment gets these arguments; a reused one keeps the bundle it
            // was restored with.
            args.putInt("BUNDLE_KEY_POSITION", 2)
            tutorialFragment.arguments = args
        }

        this.tutorialFragment = tutorialFragment
        // replace swaps out whatever sits in layoutFragment, so a reused instance is re-attached
        // under the same tag rather than stacked.
        supportFragmentManager.beginTransaction()
                .replace(R.id.layoutFragment, tutorialFragment, fragmentTag)
                .commit()
    }
}
