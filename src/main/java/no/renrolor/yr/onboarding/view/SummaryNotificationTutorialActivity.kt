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
    private var tutorialFragment: TutorialFragment? = null

    // ======================================================================
    // OverrideExt
    // ======================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary_notification_turorial)

        // Phones are locked to portrait; tablets keep the orientation the system chooses.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        showTutorialFragment()
        // Runs on every onCreate, including recreation after a configuration change, so the
        // tutorial is marked shown as soon as it is displayed.
        AppUtils.helper.markSummaryNotificationTutorialShown(this)

        val mockSummaryNotificationView = findViewById<MockSummaryNotificationView>(AppIds.ViewIds.cardViewNotification)
        OnBoardActivity.animator.animateView(mockSummaryNotificationView, 500)

        val window = window
        val mainLayoutOnboardActivity = findViewById<FrameLayout>(AppIds.ViewIds.layoutOnBoard)
        OnBoardActivity.animator.animateWindow(window, mainLayoutOnboardActivity)
    }

    private fun showTutorialFragment() {
        val fragmentTag = "FRAGMENT_TUTORIAL"
        // A fragment restored under this tag is reused, so a recreated activity does not add a
        // second tutorial on top of the first.
        var tutorialFragment: TutorialFragment? = supportFragmentManager.findFragmentByTag(fragmentTag) as TutorialFragment?
        if (tutorialFragment == null) {
            tutorialFragment = TutorialFragment()
            val args = Bundle()
            // Only a newly built fragment gets position 2; a reused one keeps the arguments it was
            // created with.
            args.putInt("BUNDLE_KEY_POSITION", 2)
            tutorialFragment.arguments = args
        }

        this.tutorialFragment = tutorialFragment
        supportFragmentManager.beginTransaction()
                .b(R.id.layoutFragment, tutorialFragment, fragmentTag)
                .c()
    }
}
