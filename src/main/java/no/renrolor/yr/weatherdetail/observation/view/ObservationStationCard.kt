/*
 * Shows one weather station's recent observations as a card with a title, a summary and tabbed
 * charts for temperature, precipitation and wind. bind builds an ObservationStationModel from the
 * station and optional location, fills the text views, then asks the model for each field's
 * availability: available fields get a tab and chart data, unavailable ones get a tab with the
 * chart's unavailable state, and unsupported ones get no tab and a hidden chart. The listener
 * attached in onFinishInflate uses each tab's tag to decide which of the three charts is visible
 * and which model announcement is read aloud. bind can be called repeatedly, since it clears the
 * tabs and both field lists before rebuilding them.
 */
package no.renrolor.yr.weatherdetail.observation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ObservationUtil.ObservationField
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.StationDto
import no.renrolor.yr.weatherdetail.observation.view.charts.ObservationPrecipitationChart
import no.renrolor.yr.weatherdetail.observation.view.charts.ObservationTemperatureChart
import no.renrolor.yr.weatherdetail.observation.view.charts.ObservationWindChart
import ph.ObservationStationModel
import no.renrolor.yr.domain.bo.observation.FieldState as Availability
import rb.precipitationWithSnow
import no.renrolor.yr.AppIds.ViewIds

/**
 * The only constructor takes a non-null AttributeSet, so the card is meant to be inflated from
 * layout XML, which also triggers onFinishInflate.
 */
class ObservationStationCard(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {
    // Fields the station does not measure at all
    private val unsupportedFields = mutableListOf<ObservationField>()
    // Fields the station measures but has no data for right now
    private val unavailableFields = mutableListOf<ObservationField>()
    /**
     * Stays null until the first bind; the tab listener reaches it through safe calls, so a tab
     * event before bind changes visibility but announces nothing.
     */
    private var model: ObservationStationModel? = null

    private fun addPrecipitationTab() {
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        tabLayout.newTab().run {
            text = context.getString(R.string.precipitation_short_tab)
            // This tag must match the string in both when blocks of the tab listener; with any
            // other value, selecting the tab would change no chart.
            tag = "precipitation"
            tabLayout.addTab(this)
        }
    }

    private fun addTemperatureTab() {
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        tabLayout.newTab().run {
            text = context.getString(R.string.temperature_short_tab)
            tag = "temperature"
            tabLayout.addTab(this)
        }
    }

    private fun addWindTab() {
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        tabLayout.newTab().run {
            text = context.getString(R.string.wind)
            tag = "wind"
            tabLayout.addTab(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tabs are identified by their tag; selecting one shows its chart and announces its summary
        findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Nothing is needed here because every onTabSelected branch sets the visibility of all
            // three charts.
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without a tag or with a non-String tag casts to null, matches no branch
                // and leaves the charts unchanged.
                when (tab?.tag as? String) {
                    "temperature" -> {
                        // INVISIBLE rather than GONE keeps each hidden chart's space in the
                        // layout, so switching tabs does not re-measure the card.
                        findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).visibility = View.VISIBLE
                        findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart).visibility = View.INVISIBLE
                        findViewById<ObservationWindChart>(ViewIds.rensaRen).visibility = View.INVISIBLE
                        model?.temperatureAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                    "precipitation" -> {
                        findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).visibility = View.INVISIBLE
                        findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart).visibility = View.VISIBLE
                        findViewById<ObservationWindChart>(ViewIds.rensaRen).visibility = View.INVISIBLE
                        model?.precipitationAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                    "wind" -> {
                        findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).visibility = View.INVISIBLE
                        findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart).visibility = View.INVISIBLE
                        findViewById<ObservationWindChart>(ViewIds.rensaRen).visibility = View.VISIBLE
                        model?.windAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                }
            }

            // Visibility is already correct for a reselected tab, so only the spoken summary is
            // repeated.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.tag as? String) {
                    "temperature" -> {
                        model?.temperatureAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                    "precipitation" -> {
                        model?.precipitationAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                    "wind" -> {
                        model?.windAnnouncement()?.let {
                            announceForAccessibility(it)
                        }
                    }
                }
            }
        })
    }

    fun bind(station: StationDto, dto: LocationDto?, listener: Listener?) {
        // TabLayout selects the first tab added to an empty layout, so after this reset the first
        // addXTab call below fires onTabSelected. The add order therefore picks the default chart:
        // temperature, else precipitation, else wind. For example, if temperature is NOT_SUPPORTED
        // and precipitation is AVAILABLE, the precipitation tab comes first and its chart is
        // shown.
        findViewById<TabLayout>(ViewIds.tabLayout).removeAllTabs()
        unsupportedFields.clear()
        unavailableFields.clear()

        // The model is assigned before any tab is added, so the selection fired by the first
        // addTab reads this station's announcement and not the previous one's.
        model = ObservationStationModel(context, station, dto).apply {
            findViewById<TextView>(ViewIds.titleText).text = title()
            findViewById<TextView>(ViewIds.summaryText).apply {
                text = summary()
            }
        }

        // The else branch covers a null result and any other Availability value; it adds no tab
        // and leaves the chart's visibility as the last bind left it.
        when (model?.availabilityOf(ObservationField.FIELD_AIR_TEMP)) {
            Availability.AVAILABLE -> {
                addTemperatureTab()
                // The tab is added before the data is set, so the automatic selection may show the
                // chart a moment before its temperatures arrive.
                findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).showTemperatures(station.observations?.temperature)
            }
            // An unavailable field still gets a tab, so the user can open the chart and see its
            // unavailable state instead of losing the tab.
            Availability.UNAVAILABLE -> {
                addTemperatureTab()
                findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).showUnavailable()
                unavailableFields += ObservationField.FIELD_AIR_TEMP
            }
            // No tab is added. If all three charted fields fall in this branch, the tab layout
            // stays empty and every chart is hidden.
            Availability.NOT_SUPPORTED -> {
                unsupportedFields += ObservationField.FIELD_AIR_TEMP
                findViewById<ObservationTemperatureChart>(ViewIds.temperatureChart).visibility = View.INVISIBLE
            }
            else -> Unit
        }

        when (model?.availabilityOf(ObservationField.FIELD_PRECIPITATION_1H)) {
            Availability.AVAILABLE -> {
                addPrecipitationTab()
                findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart)?.apply {
                    // Precipitation and snow are passed together through precipitationWithSnow,
                    // and the chart receives only the combined result.
                    showTemperatures(precipitationWithSnow(station.observations?.precipitation, station.observations?.snow))
                }
            }
            Availability.UNAVAILABLE -> {
                unavailableFields += ObservationField.FIELD_PRECIPITATION_1H
                addPrecipitationTab()
                findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart).showUnavailable()
            }
            Availability.NOT_SUPPORTED -> {
                unsupportedFields += ObservationField.FIELD_PRECIPITATION_1H
                findViewById<ObservationPrecipitationChart>(ViewIds.precipitationChart).visibility = View.INVISIBLE
            }
            else -> Unit
        }

        when (model?.availabilityOf(ObservationField.FIELD_WIND_SPEED)) {
            Availability.AVAILABLE -> {
                addWindTab()
                // The wind chart is looked up with the ViewIds.rensaRen id, the same id the tab
                // listener uses for it.
                findViewById<ObservationWindChart>(ViewIds.rensaRen)?.apply {
                    showTemperatures(station.observations?.wind)
                }
            }
            Availability.UNAVAILABLE -> {
                addWindTab()
                findViewById<ObservationWindChart>(ViewIds.rensaRen).showUnavailable()
                unavailableFields += ObservationField.FIELD_WIND_SPEED
            }
            Availability.NOT_SUPPORTED -> {
                unsupportedFields += ObservationField.FIELD_WIND_SPEED
                findViewById<ObservationWindChart>(ViewIds.rensaRen).visibility = View.INVISIBLE
            }
            else -> Unit
        }

        // Gusts have no tab or chart; their availability is only recorded in the two field lists.
        when (model?.availabilityOf(ObservationField.FIELD_WIND_GUST_1H)) {
            Availability.AVAILABLE -> Unit
            Availability.UNAVAILABLE -> unavailableFields += ObservationField.FIELD_WIND_GUST_1H
            Availability.NOT_SUPPORTED -> unsupportedFields += ObservationField.FIELD_WIND_GUST_1H
            else -> Unit
        }
    }

    interface Listener
}
