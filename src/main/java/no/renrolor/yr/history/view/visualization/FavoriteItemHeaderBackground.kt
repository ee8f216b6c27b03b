/*
 * Draws a layered sky picture as a header background from one WeatherVisualizationBO. It asks
 * VisualizationUtil for sun placement and a night alpha, and gets a sky gradient from SkyColors. A
 * Box then stacks stars, two gradients, a sun view, a clouds view, fog and precipitation, with
 * each later child painted over the earlier ones. Sun data and the cloud layout are cached with
 * remember, while the alphas are worked out again on every composition. Two previews render it
 * with fixed sample data.
 */
package no.renrolor.yr.history.view.visualization

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.random.Random
import kotlin.ranges.coerceAtMost
import no.renrolor.yr.domain.bo.common.PrecipitationPhaseBO
import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.toDp
import no.renrolor.yr.library.commonui.extensions.toPx
import no.renrolor.yr.library.commonui.utils.visualization.YCController
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudsView
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyColors
import no.renrolor.yr.library.commonui.views.FlatSunView

@Composable
fun FavoriteItemHeaderBackground(height: Int, width: Int, weatherVisualizationBO: WeatherVisualizationBO) {
    val screenDensity = LocalDensity.current.density
    // The sun sizes are converted to pixels here and passed to the sun and cloud helpers below.
    val sunWidth = 150.dp.toPx()
    val sunHeight = 100.dp.toPx()
    val sunHeightAbove = 80.dp.toPx()
    val celestial = weatherVisualizationBO.celestial
    // Keyed only on celestial, so the sun data is computed again only when celestial changes, not
    // when the sizes above change.
    val sunVisualizationData = remember(celestial) {
        with(VisualizationUtil) { weatherVisualizationBO.celestial.getSunVisualizationData(sunWidth, sunHeight, sunHeightAbove) }
    }
    val degrees = sunVisualizationData.sunDegree
    val nightAlpha = VisualizationUtil.getNightAlpha(degrees)
    val skyGradient = with(VisualizationUtil) { SkyColors(LocalContext.current).getSkyGradient(
        degrees,
        weatherVisualizationBO.cloudFraction,
        weatherVisualizationBO.precipitation.value,
        weatherVisualizationBO.fog,
        nightAlpha
    ) }
    // Fully opaque below half cloud cover, then falling linearly: cloudFraction 0.75 gives 1 -
    // 0.25 * 2 = 0.5, and 1.0 gives 0. Exactly 0.5 takes the else branch and still yields 1.
    val sunAlpha = when {
        weatherVisualizationBO.cloudFraction < 0.5f -> 1f
        else -> 1 - (weatherVisualizationBO.cloudFraction - 0.5f) * 2
    }
    val dayAlpha = 1 - nightAlpha
    // Cloud cover raises sky opacity on top of daylight. For example, nightAlpha 1 and
    // cloudFraction 0.2 give 0 + 0.6 = 0.6, which is below 1, so the star image below is drawn.
    val skyAlpha = dayAlpha + weatherVisualizationBO.cloudFraction * 3f
    // Night thins the fog. With fog 0.5 and nightAlpha 1 this is 0, so the fog image below is
    // skipped because it needs a value above 0.
    val fogAlpha = weatherVisualizationBO.fog - nightAlpha * 0.5f
    // Rebuilt whenever `weatherVisualizationBO.clouds`, `width` or `height` change.
    val clouds = remember(weatherVisualizationBO.clouds, width, height) {
        val ycc = VisualizationUtil.initCloudConfig(weatherVisualizationBO.clouds, screenDensity, width, height, sunWidth)
        // The cloud layout is built once per key set, always for the time value 0.0.
        YCController(ycc).cloudsForDate(0.0)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        if (skyAlpha < 1f) {
            // Picks a new random orientation whenever skyAlpha changes, with a 50% chance of
            // turning the stars upside down.
            val reverse = remember(skyAlpha) { Random.nextFloat() > 0.5f }
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(if (reverse) 180f else 0f),
                painter = painterResource(id = R.drawable.image_stars_list),
                contentDescription = null,
            )
        }
        // A vertical gradient from the top, middle and bottom sky colours is drawn over the stars,
        // so a lower skyAlpha lets more stars show through.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(skyAlpha)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(skyGradient.skyColors.top),
                            Color(skyGradient.skyColors.middle),
                            Color(skyGradient.skyColors.bottom),
                        ),
                    ),
                ),
        )
        // Horizontal overlay in the top overlay colour, fading from left to right to 50% and then
        // 10% opacity.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(skyAlpha)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(skyGradient.overlayColors.top),
                            Color(skyGradient.overlayColors.top).copy(alpha = 0.5f),
                            Color(skyGradient.overlayColors.top).copy(alpha = 0.1f),
                        ),
                    ),
                ),
        )
        // The sun sits in an 80 dp square placed 80 dp in from the right edge and centred
        // vertically. It is moved down by sunY, converted from pixels to dp, and the square is
        // clipped.
        AndroidView(
            modifier = Modifier
                .padding(end = 80.dp)
                .size(80.dp)
                .align(alignment = Alignment.CenterEnd)
                .clipToBounds()
                .offset(y = sunVisualizationData.sunY.toInt().toDp()),
            factory = { FlatSunView(it) },
            update = { sunView ->
                sunView.updateSun(0, sunVisualizationData.sunRatio, sunAlpha)
            },
        )
        // Clouds are bound again on every recomposition, using the cached cloud list and the
        // gradient's cloud colour.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { CloudsView(it) },
            update = { it.bindTo(clouds, true, skyGradient.cloudColor) },
        )
        if (fogAlpha > 0f) {
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(fogAlpha),
                painter = painterResource(id = R.drawable.image_fog_list),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
        // Precipitation fades with daylight and never goes above 0.5. For example, nightAlpha 0.8
        // gives an alpha of 0.2, and full night gives 0.
        FavoriteItemHeaderBackgroundPrecipitation(
            precipitation = weatherVisualizationBO.precipitation,
            height = height,
            width = width,
            alpha = dayAlpha.coerceAtMost(0.5f),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Sample with empty clouds and half cloud cover, which gives sunAlpha 1. Width and height are
 * passed in dp taken from the screen configuration.
 */
@Preview
@Composable
private fun FavoriteItemHeaderBackgroundPreview() {
    YrComposableTheme(false) {
        var weatherVisualizationBO = WeatherVisualizationBO(
            clouds = emptyList(),
            cloudFraction = 0.5f,
            precipitation = WeatherVisualizationBO.Precipitation(1f, PrecipitationPhaseBO.RAIN),
            fog = 0.5f,
            celestial = WeatherVisualizationBO.Celestial(0f, 0f, 0f, 0)
        )
        FavoriteItemHeaderBackground(height = LocalConfiguration.current.screenHeightDp, width = LocalConfiguration.current.screenWidthDp, weatherVisualizationBO = weatherVisualizationBO)
    }
}

/**
 * Same sample as above, but with different Celestial values, so that the sun placement can be
 * compared.
 */
@Preview
@Composable
private fun FavoriteItemHeaderBackgroundSunPreview() {
    YrComposableTheme(false) {
        var weatherVisualizationBO = WeatherVisualizationBO(
            clouds = emptyList(),
            cloudFraction = 0.5f,
            precipitation = WeatherVisualizationBO.Precipitation(1f, PrecipitationPhaseBO.RAIN),
            fog = 0.5f,
            celestial = WeatherVisualizationBO.Celestial(40f, 0f, 0.5f, 24)
        )
        FavoriteItemHeaderBackground(height = LocalConfiguration.current.screenHeightDp, width = LocalConfiguration.current.screenWidthDp, weatherVisualizationBO = weatherVisualizationBO)
    }
}
