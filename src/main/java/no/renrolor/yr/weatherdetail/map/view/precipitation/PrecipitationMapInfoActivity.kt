/*
 * Shows an information screen about the precipitation map, picks its intro text from a boolean
 * intent extra, and closes when the main layout or the OK button is tapped. Dependencies come from
 * a MapComponent built on the app component. The dialog card and its transparent backdrop are made
 * visible when the activity is recreated from saved state or the app lacks location permission.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

import no.renrolor.yr.R
import no.renrolor.yr.AppIds
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.weatherdetail.map.di.MapComponent

class PrecipitationMapInfoActivity : BaseActivity() {

    @Inject @JvmField var remoteConfig: FirebaseRemoteConfig? = null

    override fun inject(appComponent: AppComponent) {
        MapComponent.builder().appComponent(appComponent).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.activity_precipitation_info)
        setupCloseListeners()

        // If the extra is missing it defaults to false, which selects the non-nowcast intro text.
        val isNowcast = intent.getBooleanExtra(NOWCAST_ENABLED_BUNDLE_ID, false)
        findViewById<TextView>(AppIds.ViewIds.textViewPrecipitationMapIntro)
                .text = if (isNowcast) getString(R.string.map_precipitation_info_now_cast_prefix) else getString(R.string.map_precipitation_info_prefix)

        if ( savedInstanceState != null || !GeoLocationUtilImpl.hasLocationPermission(this)) {
            findViewById<CardView>(AppIds.ViewIds.cardViewDialog).visibility = View.VISIBLE
            findViewById<View>(AppIds.ViewIds.viewTransparentBackGround).visibility = View.VISIBLE
        }
    }

    private fun setupCloseListeners() {
        findViewById<FrameLayout>(AppIds.ViewIds.layoutMain).setOnClickListener { finish() }
        findViewById<Button>(AppIds.ViewIds.buttonOk).setOnClickListener { finish() }
    }

    companion object {
        /**
         * Callers put a boolean under this key in the launching intent.
         */
        const val NOWCAST_ENABLED_BUNDLE_ID = "NOWCAST_ENABLED_BUNDLE_ID"
    }
}
