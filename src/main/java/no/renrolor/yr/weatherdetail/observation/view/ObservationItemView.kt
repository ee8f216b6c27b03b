/*
 * Binds one weather-station observation and its location's forecast into a list row: title,
 * subtitle, temperature text and colour, precipitation and wind all come from an
 * ObservationFormatter. bind keeps its three arguments in fields. The click handler on the
 * more-measurements button reads those fields when a click happens, so a click reports the ids
 * from the latest successful bind. A bind whose observation has no station is logged and ignored,
 * and the row keeps whatever it showed before.
 */
package no.renrolor.yr.weatherdetail.observation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import logging.Logger
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.R
import no.renrolor.yr.common.view.wind.ListWindView
import no.renrolor.yr.domain.dto.ObservationWrapperDto
import no.renrolor.yrcommon.domain.LocationForecast
import no.renrolor.yr.weatherdetail.observation.view.formatter.ObservationFormatter

internal class ObservationItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * These fields hold the last accepted bind and are read only by the click handler.
     */
    private var observation: ObservationWrapperDto? = null
    private var moreDetailsListener: MoreDetailsListener? = null
    private var locationForecast: LocationForecast? = null



    fun bind(locationForecast: LocationForecast, observation: ObservationWrapperDto, moreDetailsListener: MoreDetailsListener?) {
        // Returning here leaves both the views and the stored fields from any earlier bind
        // unchanged.
        if (observation.station == null) {
            Logger.error("Expected Observation Station. Was null")
            return
        }
        this.locationForecast = locationForecast
        this.observation = observation
        this.moreDetailsListener = moreDetailsListener

        // Each bind installs a new click listener, replacing the one from the previous bind.
        setMoreDetailsClickListener(moreDetailsListener)
        val formatter = ObservationFormatter(context, locationForecast, observation)
        findViewById<TextView>(ViewIds.observationItemTitleView).text = formatter.title
        findViewById<TextView>(ViewIds.observationItemSubTitleView).text = formatter.formatSubtitle(true)

        findViewById<TextView>(ViewIds.observationItemTemperatureView).text = formatter.temperatureText
        // The text and its colour come from the same formatter, so they describe the same
        // temperature.
        findViewById<TextView>(ViewIds.observationItemTemperatureView).setTextColor(formatter.temperatureColor)
        findViewById<TextView>(ViewIds.observationItemPrecipitationView).text = formatter.precipitationText

        findViewById<ListWindView>(ViewIds.observationItemWindView)
            .setWind(formatter.wind, resources.getBoolean(R.bool.isNightMode))
    }

    private fun setMoreDetailsClickListener(moreDetailsListener: MoreDetailsListener?) {
        findViewById<AppCompatButton>(ViewIds.moreMeasurementsButtonView).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // A null listener makes clicks do nothing. If the location id or the station id is
                // null, no callback is sent either.
                moreDetailsListener?.let {
                    val locationId = locationForecast?.location?.getLocationId()
                    val stationId = observation?.station?.location?.id
                    if (locationId != null && stationId != null) {
                        it.onMoreDetailsClick(locationId, stationId)
                    }

                }

            }
        })
    }


    interface MoreDetailsListener {
        fun onMoreDetailsClick(locationId: String, stationId: String)
    }
}
