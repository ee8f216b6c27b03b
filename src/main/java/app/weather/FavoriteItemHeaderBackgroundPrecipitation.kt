/*
 * Turns a precipitation amount and phase into counts of rain and snow particles scaled by the
 * header area, then scatters that many particle images at random positions over an offscreen
 * bitmap. The composable works out the counts and keeps the bitmap in remember, so the particles
 * are drawn again only when the size or a count changes. createPrecipitationBitmap loads both
 * particle images and draws rain before snow through drawParticles. The finished bitmap is
 * stretched over the modifier's bounds at the alpha passed in.
 */
package app.weather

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
import app.forecast.model.PrecipitationPhase
import app.weather.visualization.WeatherVisualizationBO
import kotlin.random.Random

@Composable
fun FavoriteItemHeaderBackgroundPrecipitation(
    precipitation: WeatherVisualizationBO.Precipitation,
    height: Int,
    width: Int,
    sunProgress: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val pixelsForInch = 1000f

    // This is the number of particles per unit of precipitation. For example, a height of 200, a
    // width of 1000 and a density of 2 give 200000 / 2 / 1000 = 100, so a value of 1.5 scales to
    // 150.
    val maxPrecipitationInMmOnePixelapart = (height * width / density / pixelsForInch)
    val maxPrecipitationScaled = precipitation.value * maxPrecipitationInMmOnePixelapart

    // Sleet gives half the scaled amount to rain and half to snow. toInt truncates, so any share
    // below 1 becomes 0 particles.
    val rainPrecityation = when (precipitation.phase) {
        PrecipitationPhase.NONE,
        PrecipitationPhase.SNOW -> 0

        PrecipitationPhase.RAIN -> maxPrecipitationScaled.toInt()

        PrecipitationPhase.SLEET -> (maxPrecipitationScaled / 2f).toInt()
    }

    val snowPrecipitation = when (precipitation.phase) {
        PrecipitationPhase.NONE,
        PrecipitationPhase.RAIN -> 0

        PrecipitationPhase.SLEET -> (maxPrecipitationScaled / 2f).toInt()

        PrecipitationPhase.SNOW -> maxPrecipitationScaled.toInt()
    }

    // Keyed on size and particle counts, so a new precipitation amount or phase redraws the
    // particles.
    val bitmap = remember(height, width, rainPrecityation, snowPrecipitation) {
        createPrecipitationBitmap(context, rainPrecityation, snowPrecipitation, height, width)
    }

    // The image is shown only when at least one particle count is positive.
    if (rainPrecityation > 0 || snowPrecipitation > 0) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            modifier = modifier,
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            alpha = sunProgress
        )
    }
}

/**
 * Each particle is a size-by-size square with a random top-left corner in [0, width) by [0,
 * height). Squares near the right or bottom edge are cut off by the bitmap's bounds. The null
 * source rect scales the whole particle image into that square.
 */
private fun Canvas.drawParticles(
    width: Int,
    height: Int,
    precipitation: Int,
    size: Int,
    drawable: Bitmap,
) {
    repeat(precipitation) {
        val x = (Random.nextFloat() * width).toInt()
        val y = (Random.nextFloat() * height).toInt()
        this.drawBitmap(
            drawable,
            null,
            Rect(x, y, x + size, y + size),
            null
        )
    }
}


/**
 * width and height must be positive, because Bitmap.createBitmap rejects zero or negative sizes.
 * The result takes the rain image's config, and the call throws if that config is null. Snow is
 * drawn after rain, so snow covers rain where the two overlap.
 */
private fun createPrecipitationBitmap(
    context: Context,
    rain: Int,
    snow: Int,
    height: Int,
    width: Int,
): Bitmap {
    val rainDrawable = with(SkyColors) { context.drawableToBitmap(R.drawable.rain_particle) }
    val snowDrawable = with(SkyColors) { context.drawableToBitmap(R.drawable.snow_particle) }

    val result = Bitmap.createBitmap(
        width,
        height,
        rainDrawable.config!!,
    )
    val rainSize = context.resources.getDimensionPixelSize(R.dimen.rain_icon_size)
    val snowSize = context.resources.getDimensionPixelSize(R.dimen.snow_icon_size)
    val canvas = Canvas(result)
    canvas.drawParticles(width, height, rain, rainSize, rainDrawable)
    canvas.drawParticles(width, height, snow, snowSize, snowDrawable)
    return result
}
