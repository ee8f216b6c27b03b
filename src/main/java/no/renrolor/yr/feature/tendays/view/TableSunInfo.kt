/*
 * Draws the sun row of a ten-day forecast table in Compose. PolarSun shows one centred icon and
 * text when the sun stays up or down all day. SunriseAndSunSet lays out two SunInfoItem columns
 * side by side. Both public composables first draw a TableDivider, then their content, and take
 * colours and text styles from YrTheme. The previews wrap them in YrComposableTheme. All strings
 * arrive ready-formatted in ForecastTableBO, and nothing is computed here.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.forecast.table.CelestialState
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PolarSun(polarSun: ForecastTableBO.SunInfo.PolarSun, modifier: Modifier) {
    // The divider and the Column below get the same caller modifier, so something like
    // fillMaxWidth applies to each of them separately.
    TableDivider(modifier = modifier)
    Column(
            modifier = modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) { },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
                painter = painterResource(
                        if (polarSun.polarState == CelestialState.PolarDay) {
                            R.drawable.icon_polar_day
                        } else {
                            R.drawable.icon_polar_night
                        }
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
        )
        Text(
                text = polarSun.info,
                modifier = Modifier.padding(vertical = 2.dp),
                color = YrTheme.colors.disableSeverity,
                style = YrTheme.typography.text5
        )
    }
}

@Composable
fun SunriseAndSunSet(sunInfo: ForecastTableBO.SunInfo.SunriseAndSunSet, modifier: Modifier) {
    // Unlike PolarSun, the Row starts from a fresh Modifier, so the caller's modifier reaches only
    // the divider.
    TableDivider(modifier = modifier)
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 13.dp)
                    .semantics(mergeDescendants = false) { },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
    ) {
        // The order of these calls puts sunrise left of sunset.
        SunInfoItem(sunInfo.sunRise, R.drawable.icon_sunrise_filled)
        SunInfoItem(sunInfo.sunSet, R.drawable.icon_sunset_filled)
    }
}

@Composable
private fun SunInfoItem(item: ForecastTableBO.SunInfoItem, icon: Int) = Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
) {
    Image(
            painter = painterResource(icon),
            contentDescription = null
    )
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
                text = item.title,
                modifier = Modifier.padding(vertical = 2.dp),
                color = YrTheme.colors.disableSeverity,
                style = YrTheme.typography.text5
        )
        Text(
                text = item.value,
                color = YrTheme.colors.themeWeldeRioWeekendText,
                style = YrTheme.typography.text5
        )
    }
}

@Preview
@Composable
private fun PreviewSunriseAndSunSet() {
    val sunInfo = ForecastTableBO.SunInfo.SunriseAndSunSet(
            ForecastTableBO.SunInfoItem("Soloppgang", "07:48"),
            ForecastTableBO.SunInfoItem("Solnedgang", "16:12")
    )
    YrComposableTheme {
        SunriseAndSunSet(sunInfo, Modifier.fillMaxWidth())
    }
}

@Preview
@Composable
private fun PreviewPolarSun() = YrComposableTheme {
    val polarSun = ForecastTableBO.SunInfo.PolarSun("Sola går aldri ned - Polardag", CelestialState.PolarDay)
    PolarSun(polarSun, Modifier.fillMaxWidth())
}
