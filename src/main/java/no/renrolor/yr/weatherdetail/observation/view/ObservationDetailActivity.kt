/*
 * Screen for observations at one location and weather station, identified by two string ids
 * carried in its Intent. Dependencies come from ObservationComponentBuilder, using an
 * ObservationModule built around this activity, which implements ObservationView. Each onResume
 * asks the interactor to load data. The result arrives in locationLoaded2, which fills the
 * toolbar, a column of ObservationLineItemView rows and the temperature chart; showLoadError
 * instead closes the screen. The ids survive recreation through the saved-state bundle.
 */
package no.renrolor.yr.weatherdetail.observation.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import javax.inject.Inject
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.injector.components.AppComponent
import app.forecast9.PrecipitationFormatter
import no.renrolor.yr.common.view.wind.ListWindView
import no.renrolor.yr.domain.dto.ObservationWrapperDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.weatherdetail.observation.ObservationInteractor
import no.renrolor.yr.weatherdetail.observation.injection.ObservationComponentBuilder
import no.renrolor.yr.weatherdetail.observation.injection.ObservationModule
import no.renrolor.yr.weatherdetail.observation.view.formatter.ObservationFormatter
import no.renrolor.yrcommon.domain.LocationForecast
import timber.log.Timber

class ObservationDetailActivity : BaseActivity(), ObservationView {
    /**
     * Set by inject(), and must be in place before onResume uses it.
     */
    @Inject
    lateinit var interactor: ObservationInteractor
    /**
     * Either id may be null if the Intent lacked that extra; it is passed to the interactor as is.
     */
    private var locationId: String? = null
    private var stationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_observation_detail)

        // After recreation, copies the saved ids back into the Intent, so the reads below serve
        // both a fresh launch and a restore.
        if (savedInstanceState != null) {
            intent.putExtra("LOCATION_ID", savedInstanceState.getString("LOCATION_ID"))
            intent.putExtra("STATION_ID", savedInstanceState.getString("STATION_ID"))
        }

        locationId = intent.getStringExtra("LOCATION_ID")
        stationId = intent.getStringExtra("STATION_ID")
        // Only navigation is wired here. The toolbar title and subtitle are filled later, in
        // locationLoaded2.
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the data and rebuilds all rows.
        interactor.loadObservation(locationId, stationId)
    }


    /**
     * Stores the ids under the same keys onCreate reads back, before the superclass saves its own
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState?.putString("LOCATION_ID", locationId)
        outState?.putString("STATION_ID", stationId)
        super.onSaveInstanceState(outState)
    }

    override fun inject(appComponent: AppComponent) {
        // Passing this to ObservationModule gives the component this activity as its
        // ObservationView.
        ObservationComponentBuilder.builder()
                .appComponent(appComponent)
                .observationModule(ObservationModule(this))
                .build().inject(this)
    }

    override fun locationLoaded2(locationForecast: LocationForecast, observationWrapperDto: ObservationWrapperDto) {
        Timber.d("locationLoaded() observationWrapper = $observationWrapperDto")

        // All text and colours that depend on the location or the observation come from this
        // formatter.
        val observationFormatter = ObservationFormatter(this, locationForecast, observationWrapperDto)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = observationFormatter.title
        toolbar.subtitle = observationFormatter.formatSubtitle(true)

        // One medium-weight typeface is shared by the section headers and the chart title.
        val tf = Typeface.create("sans-serif-medium", Typeface.NORMAL)

        // Section header rows show only a title: the subtitle and value views are hidden.
        findViewById<ObservationLineItemView>(R.id.lastMeasurementTitleView).apply {
            titleView.text = getString(R.string.last_measurements)
            titleView.typeface = tf
            subTitleView.visibility = View.GONE
            valueView.visibility = View.GONE
        }

        // The value text and its colour both come from the formatter, so the colour follows the
        // reading.
        findViewById<ObservationLineItemView>(R.id.lastTemperatureView).apply {
            titleView.text = getString(R.string.temperature)
            subTitleView.text = getString(R.string.updated_at, "09.30")
            valueView.apply {
                text = observationFormatter.temperatureText
                setTextColor(observationFormatter.temperatureColor)
            }
        }

        findViewById<ObservationLineItemView>(R.id.lastWindView).apply {
            titleView.text = getString(R.string.wind)
            subTitleView.text = getString(R.string.updated_at, "09.30")
            // Wind appears as a ListWindView placed through setCustomValueView instead of the text
            // value. It fills the row's width and sizes its own height.
            ListWindView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                setWind(observationFormatter.wind, false)
                setCustomValueView(this)
            }
        }

        // The precipitation value uses the fixed blue precipitation colour whatever the amount.
        findViewById<ObservationLineItemView>(R.id.lastPrecipitationView).apply {
            titleView.text = getString(R.string.precipitation)
            subTitleView.text = getString(R.string.updated_at, "09.30")
            valueView.apply {
                text = observationFormatter.precipitationText
                setTextColor(ContextCompat.getColor(context, R.color.theme_text_blue_precipitation))
            }
        }

        findViewById<ObservationLineItemView>(R.id.weekTitleView).apply {
            titleView.text = getString(R.string.last_x_days, "7")
            titleView.typeface = tf
            subTitleView.visibility = View.GONE
            valueView.visibility = View.GONE
        }

        // The weekly rows reuse the row view with the subtitle hidden, leaving only a title and a
        // coloured value.
        findViewById<ObservationLineItemView>(R.id.weekHighestTemperatureView).apply {
            titleView.text = getString(R.string.highest_temperature)
            subTitleView.visibility = View.GONE
            valueView.apply {
                text = "4" + getString(R.string.degrees_symbol)
                setTextColor(ContextCompat.getColor(context, R.color.theme_text_red_temperature))
            }
        }

        findViewById<ObservationLineItemView>(R.id.weekLowestTemperatureView).apply {
            titleView.text = getString(R.string.lowest_temperature)
            subTitleView.visibility = View.GONE
            valueView.apply {
                text = "-12" + getString(R.string.degrees_symbol)
                setTextColor(ContextCompat.getColor(context, R.color.theme_text_blue_temperature))
            }
        }

        findViewById<ObservationLineItemView>(R.id.weekPrecipitationView).apply {
            titleView.text = getString(R.string.combined_precipitation)
            subTitleView.visibility = View.GONE
            valueView.apply {
                text = "32 " + PrecipitationFormatter.getUnitNotation(context)
                setTextColor(ContextCompat.getColor(context, R.color.theme_text_blue_precipitation))
            }
        }

        findViewById<ObservationLineItemView>(R.id.weekCelestialView).apply {
            titleView.text = getString(R.string.sun_hours)
            subTitleView.visibility = View.GONE
            valueView.apply {
                text = "99 " + getString(R.string.hours)
                setTextColor(ContextCompat.getColor(context, R.color.theme_text_2))
            }
        }

        // Only the typeface is set here; the chart title text comes from the layout.
        findViewById<TextView>(R.id.chartTitleView).apply {
            typeface = tf
        }

        // setTemperatures needs at least two readings; a shorter list would leave the chart empty.
        findViewById<ObservationChartView>(R.id.observationChartView).apply {
            val temperatureDtoList = listOf(
                    TemperatureDto(-3.1F),
                    TemperatureDto(-2.8F),
                    TemperatureDto(-3.6F),
                    TemperatureDto(-4.2F),
                    TemperatureDto(-5.8F),
                    TemperatureDto(-2.6F),
                    TemperatureDto(-3.0F),
                    TemperatureDto(-1.8F),
                    TemperatureDto(0F),
                    TemperatureDto(0.5F),
                    TemperatureDto(1F),
                    TemperatureDto(1.5F),
                    TemperatureDto(2.3F),
                    TemperatureDto(1.4F),
                    TemperatureDto(1.7F),
                    TemperatureDto(1.3F),
                    TemperatureDto(1F)
            )
            setTemperatures(temperatureDtoList)
        }
    }

    private fun setupNavigation() {
        // The navigation arrow finishes the activity instead of navigating up.
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_naigation_24dp)
            setNavigationOnClickListener { finish() }
        }
    }

    /**
     * Any load failure ends the screen; the only other trace is a debug log line.
     */
    override fun showLoadError() {
        Timber.d("locationCouldNotBeLoaded")
        finish()
    }

    companion object {
        /**
         * Builds the launch Intent with the extra keys that onCreate and onSaveInstanceState use,
         * so the keys have to stay identical in all three places.
         */
        fun createIntent(context: Context, locationId: String, stationId: String): Intent {
            val intent = Intent(context, ObservationDetailActivity::class.java)
            intent.putExtra("LOCATION_ID", locationId)
            intent.putExtra("STATION_ID", stationId)
            return intent
        }
    }

}
