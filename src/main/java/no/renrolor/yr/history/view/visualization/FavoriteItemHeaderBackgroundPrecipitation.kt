/*
 * Draws a precipitation layer for a favorite-item header. The amount and phase of precipitation
 * set how many rain and snow sprites to scatter, and those counts key a remembered bitmap. The
 * bitmap is built once per key set: the two drawables are decoded, then each sprite is stamped at
 * a random spot on a canvas the size of the header, rain first and snow over it. The composable
 * shows the bitmap only when at least one count is above zero, stretched to the modifier's bounds
 * with the given alpha.
 */
package no.renrolor.yr.history.view.visualization

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import kotlin.random.Random
import no.renrolor.yr.domain.bo.common.PrecipitationPhaseBO
import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun FavoriteItemHeaderBackgroundPrecipitation(
    precipitation: WeatherVisualizationBO.Precipitation,
    height: Int,
    width: Int,
    alpha: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // particles in mm, calculate particles with 1000mm * 1mm * amount
    val maxParticles = height * width / density.density / 1000f * precipitation.value

    var rainParticles = 0
    var snowParticles = 0
    // Rain gets the whole count, sleet half, and snow and NONE none; with 151 particles sleet
    // gives 75 rain, since toInt truncates 75.5.
    when(precipitation.phase) {
        PrecipitationPhaseBO.NONE, PrecipitationPhaseBO.SNOW -> { }
        PrecipitationPhaseBO.RAIN -> {
            rainParticles = maxParticles.toInt()
        }
        PrecipitationPhaseBO.SLEET -> {
            // sleet is half water, half snow
            rainParticles = (maxParticles / 2f).toInt()
        }
    }
    // Mirrors the rain split: snow gets the whole count and sleet the other half, so sleet with
    // 151 yields 75 + 75 and drops the odd particle.
    when(precipitation.phase) {
        PrecipitationPhaseBO.NONE, PrecipitationPhaseBO.RAIN -> { }
        PrecipitationPhaseBO.SLEET -> {
            // sleet is half water, half snow
            snowParticles = (maxParticles / 2f).toInt()
        }
        PrecipitationPhaseBO.SNOW -> { snowParticles = maxParticles.toInt() }
    }

    // Random positions are kept across recompositions with the same size and particle counts, so
    // the drops do not jump on every recomposition; a new amount or phase redraws them.
    val bitmap = remember(height, width, rainParticles, snowParticles) {
        createPrecipitationBitmap(context, rainParticles, snowParticles, height, width)
    }

    // The remembered bitmap is still built when both counts are zero; it is only left undrawn.
    if (rainParticles > 0 || snowParticles > 0) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
            alpha = alpha
        )
    }
}

private fun createPrecipitationBitmap(
    context: Context,
    rainParticles: Int,
    snowParticles: Int,
    height: Int,
    width: Int
): Bitmap {
    val rainBitmap: Bitmap = with(VisualizationUtil) { context.getBitmap(R.drawable.rain_drop_long) }
    val snowBitmap: Bitmap = with(VisualizationUtil) { context.getBitmap(R.drawable.snow_flake) }

    // The canvas bitmap has the header's pixel size and takes the pixel format of the decoded rain
    // sprite.
    val bitmap = Bitmap.createBitmap(width, height, rainBitmap.config)
    val rainSize = context.resources.getDimensionPixelSize(R.dimen.rain_list_size)
    val snowSize = context.resources.getDimensionPixelSize(R.dimen.snow_list_size)
    val canvas = Canvas(bitmap)

    // Rain is drawn before snow, so where the two overlap the flakes lie on top.
    addPrecipitation(
        canvas,
        width,
        height,
        rainParticles, rainSize, rainBitmap
    )
    addPrecipitation(
        canvas,
        width,
        height,
        snowParticles, snowSize, snowBitmap
    )

    return bitmap
}

private fun addPrecipitation(
    canvas: Canvas,
    width: Int,
    height: Int,
    particles: Int,
    precipitationSize: Int,
    bitmap: Bitmap
) {
    // Each sprite is a square of precipitationSize pixels whose top-left corner is uniform in [0,
    // width) by [0, height); sprites near the right or bottom edge are cut off by the canvas. A
    // count of zero draws nothing.
    repeat(particles) {
        val rainX = (Random.nextFloat() * width).toInt()
        val rainY = (Random.nextFloat() * height).toInt()
        canvas.drawBitmap(
            bitmap,
            null,
            Rect(
                rainX,
                rainY,
                rainX + precipitationSize,
                rainY + precipitationSize,
            ),
            null
        )
    }
}


@Composable
private fun FavoriteItemHeaderBackgroundPrecipitationPreview() {
    // The preview body inside the theme is empty.
    YrComposableTheme {
    }
}
