/*
 * Draws the weather backdrop of a favorite item header as a stack of layers inside one Box, where
 * each later child paints over the earlier ones: a stars image, a vertical sky gradient, a
 * horizontal overlay gradient, a sun view, a clouds view, an optional fog image and the
 * precipitation layer. Every alpha and color comes from weatherVisualizationBO. The sun position
 * gives sunProgress, which in turn feeds the sky state, star, fog and precipitation alphas. Only
 * the sun position, the cloud layer and the star orientation are remembered across recompositions;
 * the other values are recomputed each time.
 */
package app.weather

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.sky3.SkyPalette
import app.weather.visualization.WeatherVisualizationBO
import app.clouds.CloudScroller
import extensions.toDp
import extensions.toPx
import kotlin.random.Random
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudsView
import no.renrolor.yr.library.commonui.views.FlatSunView

@Composable
fun FavoriteItemHeaderBackground(
    height: Int,
    width: Int,
    weatherVisualizationBO: WeatherVisualizationBO,
) {
    val density = LocalDensity.current

    // These sky height, sun padding and sun size values are pixel values produced by the toPx
    // extension, and are passed to the SkyColors helpers below.
    val skyHeight = 150.dp.toPx()
    val sunPadding = 100.dp.toPx()
    val sunSize = 80.dp.toPx()
    // The sun position is keyed only on the celestial value, so it is worked out again only when
    // that value changes.
    val sun = remember(weatherVisualizationBO.celestial) {
        with(SkyColors) { weatherVisualizationBO.celestial.sunPosition(
            skyHeight,
            sunPadding,
            sunSize,
        ) }
    }
    // sunProgress comes from the sun's degree and drives the sky state, how visible the stars are,
    // how far the fog is reduced, and the precipitation alpha.
    val sunProgress = SkyColors.sunAlpha(sun.sunDegree)
    val skyPalette = SkyPalette(LocalContext.current)
    val skyInterval = with(SkyColors) { skyPalette.buildSkyState(
        sun.sunDegree,
        weatherVisualizationBO.cloudFraction,
        weatherVisualizationBO.precipitation.value,
        weatherVisualizationBO.fog,
        sunProgress
    ) }
    // The sun fades out once the cloud fraction passes one half
    val sunAlpha = if (weatherVisualizationBO.cloudFraction < 0.5f) {
        1f
    } else {
        // For example, a cloud fraction of 0.75 gives a percentage of 0.5 and a sun alpha of 0.5,
        // and a fraction of 1.0 gives 0.
        val percentage = (weatherVisualizationBO.cloudFraction - 0.5f) * 2f
        1f - percentage
    }

    // This value is used as the alpha of both sky gradients, so the stars underneath show through
    // only while it is below 1. For example, a sunProgress of 1 with a cloud fraction of 0.1 gives
    // 0.3. Any cloud fraction of one third or more reaches 1 whatever the sunProgress.
    val starAlpha = (1f - sunProgress) + weatherVisualizationBO.cloudFraction * 3f

    // Strong sun reduces the fog: a fog of 0.8 with a sunProgress of 1 gives 0.3, and the fog
    // layer is skipped once the result is zero or below.
    val fogAlpha = (weatherVisualizationBO.fog - sunProgress * 0.5f)

    // Rebuilt whenever the clouds, width or height change.
    val clouds = remember(weatherVisualizationBO.clouds, width, height) {
        val cloudLayer = with(SkyColors) { weatherVisualizationBO.clouds.toCloudLayer(
            density.density,
            width,
            height,
            skyHeight
        ) }
        // The scroller is advanced once with 0.0, and its result is the cloud data handed to
        // CloudsView.
        CloudScroller(cloudLayer).update(0.0)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    )
    {
        // The stars image is composed only while the sky gradients above it are partly
        // transparent.
        if (starAlpha < 1f) {
            // Keyed on starAlpha, so a change in star visibility can pick a new random
            // orientation. When it is true the image is turned 180 degrees.
            val starsUpright = remember(starAlpha) {
                (Random.nextFloat() > 0.5f)
            }
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(if (starsUpright) 180f else 0f),
                painter = painterResource(id = R.drawable.stars),
                contentDescription = null,
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(starAlpha)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(skyInterval.skyColors.topColor),
                            Color(skyInterval.skyColors.middleColor),
                            Color(skyInterval.skyColors.bottomColor),
                        )
                    )
                )
        )

        // The overlay color runs left to right from full opacity through 50% to 10%, and the whole
        // layer is faded by starAlpha like the sky gradient.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(starAlpha)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(skyInterval.overlayColors.topColor),
                            Color(skyInterval.overlayColors.topColor)
                                .copy(alpha = 0.5f),
                            Color(skyInterval.overlayColors.topColor)
                                .copy(alpha = 0.1f),
                        ),
                    ),
                )
        )

        // The sun is an 80dp view kept 80dp from the top-end corner and moved down by sunY, which
        // is converted from pixels to dp. The factory creates the view once, and update passes the
        // current ratio and alpha to it on every recomposition.
        AndroidView(
            modifier = Modifier
                .padding(end = 80.dp)
                .size(80.dp)
                .align(Alignment.TopEnd)
                .clipToBounds()
                .offset(y = sun.sunY.toInt().toDp()),
            factory = { context ->
                val view = FlatSunView(context)
                view
            },
            update = { view ->
                view.updateSun(
                    0,
                    sun.sunRatio,
                    sunAlpha
                )
            }
        )

        // The clouds view fills the header and receives the remembered clouds together with the
        // cloud color of the current sky state.
        AndroidView(
            modifier = Modifier
                .fillMaxSize(),
            factory = { context ->
                val view = CloudsView(context)
                view
            },
            update = { view ->
                view.setClouds(
                    clouds,
                    true,
                    skyInterval.cloudColor
                )
            }
        )

        if (fogAlpha > 0f) {
            Image(
                painter = painterResource(R.drawable.cloud),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(fogAlpha),
                contentScale = ContentScale.FillWidth,
            )
        }

        // Precipitation alpha is (1 - sunProgress) capped at 0.5. For example, a sunProgress of
        // 0.2 gives 0.5 and a sunProgress of 0.8 gives 0.2.
        FavoriteItemHeaderBackgroundPrecipitation(
            weatherVisualizationBO.precipitation,
            height,
            width,
            (1f - sunProgress).coerceAtMost(0.5f),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
