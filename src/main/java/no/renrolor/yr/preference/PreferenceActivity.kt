package no.renrolor.yr.preference

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import no.renrolor.yr.AppIds
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class PreferenceActivity : BaseActivity() {

    // ======================================================================
    // InnerClass/Interface
    // ======================================================================
    companion object IntentFactory {
        /**
         * Callers start this screen through this intent rather than building one themselves; it
         * carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PreferenceActivity::class.java)
        }
    }

    // ======================================================================
    // Fields
    // ======================================================================
    @Inject lateinit var analyticsService: AnalyticsService

    // Tapping the logo four times reveals the debug section
    private val debugLatch = CountDownLatch(4)

    // ======================================================================
    // OverrideExt
    // ======================================================================
    override fun inject(appComponent: AppComponent) {
        // The module gets this activity as its context, and the built component fills the @Inject
        // fields of this instance.
        val component = PreferenceComponent.builder()
                .appComponent(appComponent)
                .preferenceModule(PreferenceModule(this))
                .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        setupToolbar()
        setupDebugSection()
        setupCopyright()
    }

    private fun setupDebugSection() {
        val debugContainer = findViewById<CardView>(AppIds.ViewIds.debugContainer)
        val isDebug = AppUtils.helper.isDebugMode(this)
        // Initial visibility follows debug mode: the container and its label are shown only when
        // debug mode is on.
        debugContainer.visibility = if (isDebug) View.VISIBLE else View.GONE

        val textViewDebug = findViewById<TextView>(AppIds.ViewIds.textViewDebug)
        textViewDebug.visibility = if (!AppUtils.helper.isDebugMode(this)) View.GONE else View.VISIBLE

        val logoView = findViewById<ImageView>(AppIds.ViewIds.logoView)
        logoView.setOnClickListener {
            // countDown never goes below zero. Taps one to three leave the count at 3, 2 and 1;
            // the fourth makes it 0 and passes the check. Later taps keep it at 0 and only re-show
            // views that are already visible.
            debugLatch.countDown()
            if (debugLatch.count < 1) {
                val debugContainer = findViewById<CardView>(AppIds.ViewIds.debugContainer)
                debugContainer.visibility = View.VISIBLE

                val textViewDebug = findViewById<TextView>(AppIds.ViewIds.textViewDebug)
                textViewDebug.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both analytics calls run on each resume, so returning from another screen reports the
        // settings screen again.
        analyticsService.onStartUp()
        analyticsService.setScreenSettings()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun setupCopyright() {
        val now = ZonedDateTime.now()
        val text = getString(R.string.preference_about_yr_copyright, now.year.toString())
        val tvCopy = findViewById<TextView>(AppIds.ViewIds.aboutYrCopyright)
        tvCopy.text = text
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(AppIds.ViewIds.toolbar)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.theme_text_solid))
        toolbar.setTitle(R.string.action_preference)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_naigation_24dp)
        // The navigation arrow just finishes this activity instead of navigating up to a parent.
        toolbar.setNavigationOnClickListener({ finish() })
    }
}
