/*
 * Describes a weather station and decides, for each observation field, whether the field is not
 * supported, supported but without data, or available. getFieldState first checks the station's
 * supportedFields list against the field's string value. Only then does it look into the
 * observation content for at least one reading that has a value. Snow depth reads a single value,
 * while the other fields scan interval lists.
 */
package no.renrolor.yr.domain.bo.observation

import no.renrolor.yr.domain.bo.observation.FieldState.AVAILABLE
import no.renrolor.yr.domain.bo.observation.FieldState.NOT_SUPPORTED
import no.renrolor.yr.domain.bo.observation.FieldState.UNAVAILABLE
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_AIR_TEMP
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_PRECIPITATION_1H
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_SNOW_DEPTH
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_WIND_DIRECTION
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_WIND_GUST_10M
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_WIND_GUST_1H
import no.renrolor.yr.domain.bo.observation.ObservationField.FIELD_WIND_SPEED
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

data class StationBO(
    val name: String,
    val id: String,
    val distance: Float,
    val distanceLabel: String,
    val validFrom: String,
    val is24HourFormat: Boolean = true,
    val location: Location.LocationBO? = null,
    val observations: ObservationsContentBO? = null,
    val supportedFields: List<String>? = null
) {
    /**
     * If supportedFields is null, every field is NOT_SUPPORTED. If a field is supported and its
     * temperature intervals hold values null and 3.2, the result is AVAILABLE.
     */
    fun getFieldState(observationField: ObservationField): FieldState =
        if (isFieldSupported(observationField)) {
            if (isFieldAvailable(observationField)) AVAILABLE else UNAVAILABLE
        } else NOT_SUPPORTED

    /**
     * A null list counts as unsupported, and matching uses exact equality of strings.
     */
    private fun isFieldSupported(observationField: ObservationField): Boolean =
        supportedFields?.contains(observationField.value) ?: false

    /**
     * The comparison with true turns a missing observation, group or interval list into false. An
     * empty list also gives false, since any is false on no elements. The when needs no else
     * because every case is listed.
     */
    private fun isFieldAvailable(observationField: ObservationField): Boolean =
        when (observationField) {
            FIELD_AIR_TEMP -> observations?.temperature?.intervals?.any { it.value != null } == true
            FIELD_PRECIPITATION_1H -> observations?.precipitation?.intervals?.any { it.value != null } == true
            FIELD_WIND_SPEED -> observations?.wind?.intervals?.any { it.value!= null } == true
            FIELD_WIND_DIRECTION -> observations?.wind?.intervals?.any { it.direction != null } == true
            // Both gust fields read the same gust property, so they are always available together.
            FIELD_WIND_GUST_1H, FIELD_WIND_GUST_10M-> observations?.wind?.intervals?.any { it.gust != null } == true
            FIELD_SNOW_DEPTH -> observations?.snow != null && observations?.snow?.value != null
        }
}
