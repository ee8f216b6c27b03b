/*
 * Holds two composable lambdas: a public one that renders Icon2.Icon with a painter and the base
 * text color as tint, and a private one that shows AirPollutionModal filled with PreviewData
 * sample values.
 */
package nearby.modals

import app.airquality.AirPollutionState.AirPollutionBO
import androidx.compose.runtime.Composable
import colors.ThemeColors
import app.compose.Icon2
import sample.PreviewData
import app.overview.DataType
import app.overview.NearbyEvent
import painters.ContentColors
import resources.Drawables

object AirPollutionComposables {

    val airPollutionModalLambda: @Composable () -> Unit = { renderAirPollutionModal() }

    @Composable
    private fun renderAirPollutionModal() = Icon2.Icon(
        ContentColors.painterResource(Drawables.airPollutionModal_iconContentDescription),
        null, tint = ThemeColors.getColorTextBase()
    )

    private val pollutionSheetLambda: @Composable () -> Unit = { renderPollutionSheet() }

    @Composable
    private fun renderPollutionSheet() {
        // Sample values from PreviewData feed the modal here, not live air pollution state.
        val airPollutionBO: AirPollutionBO = PreviewData.airPollution()
        AirPollutionModal(airPollutionBO, { text: String -> consumeText(text) },
            { dataType: DataType -> consumeItem(dataType) }, { event: NearbyEvent -> consumeEvent(event) })
    }

    /**
     * These callbacks ignore their input, so text, item and event actions from the modal have no
     * effect.
     */
    private fun consumeText(text: String) {}
    private fun consumeItem(dataType: DataType) {}
    private fun consumeEvent(event: NearbyEvent) {}
}
