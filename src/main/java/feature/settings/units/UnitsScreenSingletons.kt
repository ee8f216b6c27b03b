/*
 * Holds ready-made composable lambdas for the units settings screen: five 20 dp icons, one per
 * unit category, all tinted with the shared icon color, and a private lambda that renders
 * UnitsView with a fixed set of metric settings. Because each lambda is a val in an object, it is
 * created once and every use shares the same instance.
 */
package feature.settings.units

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.ui.colors.YrColors
import app.ui.icons.IconRes

internal object UnitsScreenSingletons {
    /**
     * contentDescription is null, so accessibility services treat the icon as decorative; the
     * wind, precipitation, distance and clock icons below repeat the same size, tint and null
     * description.
     */
    val unitsBlock105: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.temperature),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = YrColors.colorIcon,
        )
    }

    val unitsBlock134: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.wind),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = YrColors.colorIcon,
        )
    }

    val unitsBlock159: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.precipitation),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = YrColors.colorIcon,
        )
    }

    val unitsBlock188: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.distance),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = YrColors.colorIcon,
        )
    }

    val unitsBlock217: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconRes.clock),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = YrColors.colorIcon,
        )
    }

    /**
     * Feeds UnitsView a constant CategoryUnitSetting of Celsius, meters per second, millimeters
     * and meters, with hour format left to the platform and is24HourTimeFormat set to true.
     * onIntent discards every intent and multipleChoice is null, so nothing here changes the shown
     * values.
     */
    private val unitsBlock259: @Composable () -> Unit = {
        UnitsView(
            units = CategoryUnitSetting(
                temp = TemperatureUnit.Celsius,
                wind = WindUnit.MetersPerSecond,
                precipitation = PrecipitationUnit.Millimeter,
                distance = DistanceUnit.Meter,
                hourFormat = HourFormat.FollowPlatform,
                is24HourTimeFormat = true
            ),
            onIntent = {},
            multipleChoice = null
        )
    }
}
