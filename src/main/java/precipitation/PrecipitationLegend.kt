/*
 * Draws the legend for the precipitation chart. It shows a solid swatch labeled with the expected
 * text and a patterned swatch labeled with the uncertainty text, each followed by the unit name.
 * The swatch color and the pattern (the same drawable, scaled by 0.3) match the bars that
 * PrecipitationChart draws.
 */
package precipitation

import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.PrecipitationUnit
import app.tendays.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import compose.toScaledBitmap
import compose.vectorAsDrawable
import extensions.screenWidth

@Composable
fun PrecipitationLegend(precipitationUnit: PrecipitationUnit, modifier: Modifier = Modifier) {

    // Used as an expression, this when must cover every PrecipitationUnit case, so a new unit
    // needs its own label string here before the code compiles.
    val unitString = when(precipitationUnit) {
        PrecipitationUnit.Millimeter -> stringResource(R.string.mm)
        PrecipitationUnit.Inches -> stringResource(R.string.inches)
    }


    val image =  vectorAsDrawable (R.drawable.thin_repeating_archy)!!.toScaledBitmap (0.3f )
    // brush drawing the scaled pattern bitmap as a shader
    val brush = remember(image) { ShaderBrush(ImageShader(image.asImageBitmap(), TileMode.Repeated, TileMode.Repeated)) }

    val legendWidth = screenWidth()


    // Each row is capped at half of legendWidth, and there is 4 dp of spacing between them. Two
    // rows at full width do not fit side by side, so the second one wraps to a new line. With a
    // width of 360 dp, two 180 dp rows plus the spacing need 364 dp.
    FlowRow(
            modifier = modifier.width (legendWidth),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.widthIn(max = legendWidth/2),
                horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically)
        {
            Box(Modifier.size(10.dp).background(color = AppColors.colorGraphPrecipitationExpected, shape = RoundedCornerShape(3.dp)))
            // The end padding adds to the row spacing, keeping this label apart from the next
            // swatch.
            Text(stringResource(R.string.expected )+", "+unitString,
                    Modifier.padding(end = 4.dp), color = AppColors.colorTextSubtle, style = AppTheme.typography.bodyMedium)
        }


        Row(modifier = Modifier.widthIn(max = legendWidth/2),
                horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically ){

            // This is the same 10 dp rounded swatch as the expected one, but it is filled with the
            // tiled pattern brush instead of a flat color.
            Box(Modifier.size(10.dp).background(brush = brush, shape = RoundedCornerShape(3.dp)))

            Text(stringResource(R.string.uncertainty)+", "+unitString, color = AppColors.colorTextSubtle, style = AppTheme.typography.bodyMedium)
        }
    }
}
