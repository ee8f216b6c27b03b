/*
 * Holds fixed composable lambdas for the water-temperature form's icon, title and description
 * text, created once for the object instead of on each composition. A private lambda renders the
 * form with a sample bathing spot in the error state, using empty callbacks.
 */
package app.aldator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.bathing.BathingSpot
import app.ui.colors.YrColors
import location.LocationId
import nearby.R
import yr.theme.YrTheme

internal object RegisterWaterTempSingletons {

    /**
     * The icon is tinted with the base text colour, and its content description comes from a
     * string resource.
     */
    val iconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_water_temperature),
            contentDescription = stringResource(R.string.water_temperature_icon_description),
            tint = YrColors.colorTextBase,
        )
    }

    /**
     * The title takes the full width and is centred. The body style is copied with white forced as
     * its colour, overriding the theme colour.
     */
    val titleLambda: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.register_water_temp_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = YrTheme.typography.body.copy(color = Color.White),
        )
    }

    val textLambda: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.register_water_temp_description),
            style = YrTheme.typography.body.copy(color = Color.White),
        )
    }

    /**
     * isError is true and isSubmitting is false, so the form shows its error state with a fixed
     * spot name and distance label.
     */
    private val itemLambda: @Composable () -> Unit = @Composable {
        RegisterWaterTempView(
            bathingSpotState = BathingSpot(
                locationId = LocationId(id = "id"),
                name = "Soløyvannet",
                distanceLabel = "123 m",
            ),
            isSubmitting = false,
            isError = true,
            onLogSubmitWaterTemperature = ::doNothing,
            onCloseModal = ::doNothingAlt,
            onAction = ::acceptItem,
        )
    }

    /**
     * These empty functions are passed as the form's callbacks, so closing, logging or any intent
     * does nothing here.
     */
    private fun doNothing() {
    }

    private fun doNothingAlt() {
    }

    private fun acceptItem(it: BathingSpotIntent) {
    }
}
