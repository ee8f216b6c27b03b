/*
 * Fills a water temperature card from one WaterTemperatureDto. It shows the place name and its
 * distance from the selected location, a temperature chip whose text and tint follow the
 * temperature, and a line naming who submitted the reading and when. bind calls the three setters
 * in turn, and each looks up its views by id in the layout that init inflates into the card. A
 * missing temperature is logged and shown as 0. A missing distance or a time that cannot be
 * converted leaves the matching text empty.
 */
package no.renrolor.yr.environment.watertemperature.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.WaterTemperatureDto
import no.renrolor.yr.common.util.DistanceUtil
import app.util3.DateFormatter
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.common.util.boutil.TemperatureUtil
import no.renrolor.yr.AppIds.ViewIds
import timber.log.Timber

class WaterTemperatureCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    init {
        (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.content_water_temperature_card, this, true)
    }

    fun bind(data: WaterTemperatureDto, selectedLocation: LocationDto) {
        // This is the fallback when the temperature is null, so the chip still gets a value and a
        // color instead of staying unset.
        var temperatureValue = 0f
        val temperatureDegrees = data.temperature

        if (temperatureDegrees == null) {
            logInvalidTemperature()
        } else {
            temperatureValue = temperatureDegrees
        }

        setLocationInfo(data, selectedLocation)
        setChipData(temperatureValue)
        setSubmissionInfo(data)
    }

    private fun setLocationInfo(
        waterTemperatureData: WaterTemperatureDto,
        selectedLocation: LocationDto
    ) {
        findViewById<TextView>(
            ViewIds.waterTemperatureCardLocationName
        ).text = waterTemperatureData.location.name
        val distanceFromLocation = waterTemperatureData.distanceFromLocation
        // The distance stub is filled with two arguments: the distance text and the selected
        // location's name.
        findViewById<TextView>(
            ViewIds.waterTemperatureCardDistance
        ).text = if (distanceFromLocation == null) ""
        else String.format(
            context.getString(R.string.water_temperature_card_distance_stub),
            DistanceUtil.getDistanceText(context, distanceFromLocation.toFloat()),
            selectedLocation.name
        )
    }

    private fun logInvalidTemperature() {
        Timber.d("Invalid temperature value for WaterTemperatureCard")
    }

    private fun setChipData(temperatureValue: Float) {
        val formattedTemperature = TemperatureUtil.getTemperature(context, temperatureValue)
        // The chip text uses the full color for the temperature, and the background reuses that
        // color at low alpha, so both come from the same color resource.
        val degreeTintColor = ContextCompat.getColor(
            context, TemperatureUtil.getTemperatureColorResourceId(temperatureValue, context)
        )
        val tintList = createTintList(temperatureValue)
        findViewById<TextView>(ViewIds.waterTemperatureCardChip).setTextColor(
            degreeTintColor
        )
        findViewById<TextView>(ViewIds.waterTemperatureCardChip).backgroundTintList = tintList
        findViewById<TextView>(ViewIds.waterTemperatureCardChip).text =
            formattedTemperature.toString()
    }

    private fun createTintList(temperatureValue: Float): ColorStateList {
        val tintColor = TemperatureUtil.getTemperatureColorResourceId(temperatureValue, context)
        // Same color with a low alpha for the chip background
        return ColorStateList(
            arrayOf(EMPTY_STATE_SET), intArrayOf(
                ContextCompat.getColor(context, tintColor) and 0x00FFFFFF or 0x20000000
            )
        )
    }

    private fun setSubmissionInfo(waterTemperatureData: WaterTemperatureDto) {
        // When convertToDateTime returns null, the whole line is left empty instead of showing a
        // partial sentence.
        val localDateTime = DateUtil.convertToDateTime(
            waterTemperatureData.time
        )
        findViewById<TextView>(
            ViewIds.waterTemperatureCardSubmissionInfo
        ).text = if (localDateTime == null) "" else String.format(
            context.getString(R.string.bathing_temperure_submission_stub),
            if (waterTemperatureData.sourceDisplayName == null) context.getString(R.string.a_user)
            else waterTemperatureData.sourceDisplayName,
            IntervalUtil.getIntervalDate(context, localDateTime),
            DateFormatter.formatTime(localDateTime)
        )
    }
}
