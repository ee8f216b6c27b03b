/*
 * Draws the Compose pieces of the map's bottom sheet: a grid for picking one of the MapModeValues
 * layers, legend panels for the wind, temperature, lightning and precipitation layers, and two
 * info cards for a tapped wind or temperature point. MapGrid renders one MapGridItem per enum
 * value and passes the tapped value up through onClickListener. The grid keeps no selection state;
 * it derives the highlight from the currentLayer and mapLayer the caller supplies. The legend
 * panels build color and label pairs during composition and show them as InfoItem rows, except
 * precipitation, which uses InfoElement to set three labels beside a column of swatches. The two
 * info cards unpack a Cinque or Quattro tuple and use ConstraintLayout to place a pin icon,
 * coordinates, a time line and a large value.
 */
package no.renrolor.yr.feature.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapTemperatureLegends
import no.renrolor.yr.domain.bo.map.MapWebViewType
import app.settings.TemperatureUnit
import no.renrolor.yr.feature.map.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.temperature1
import no.renrolor.yr.library.commonui.compose.theme.temperature10
import no.renrolor.yr.library.commonui.compose.theme.temperature11
import no.renrolor.yr.library.commonui.compose.theme.temperature2
import no.renrolor.yr.library.commonui.compose.theme.temperature3
import no.renrolor.yr.library.commonui.compose.theme.temperature4
import no.renrolor.yr.library.commonui.compose.theme.temperature5
import no.renrolor.yr.library.commonui.compose.theme.temperature6
import no.renrolor.yr.library.commonui.compose.theme.temperature7
import no.renrolor.yr.library.commonui.compose.theme.temperature8
import no.renrolor.yr.library.commonui.compose.theme.temperature9
import no.renrolor.yrcommon.utils.extensions.Cinque
import no.renrolor.yrcommon.utils.extensions.Quattro

/**
 * Stateless layer chooser. Each tap is reported as the tapped MapModeValues, and the caller must
 * recompose with a new currentLayer for the highlight to move. When mapLayer is null, no cell is
 * highlighted at all, even if currentLayer matches one of them.
 */
@Composable
internal fun MapGrid(
    currentLayer: MapModeValues,
    mapLayer: MapInteractionBO.MapInteraction.MapLayer?,
    onClickListener: (MapModeValues) -> Unit
) {
    // mergeDescendants folds the title and every grid cell into one semantics node, and that node
    // carries the "mapGrid" description.
    ConstraintLayout(modifier = Modifier
        .background(YrTheme.colors.surface)
        .semantics(mergeDescendants = true) {
            contentDescription = "mapGrid"
        }) {
        // Two constraint references let the title and the grid be anchored to each other below.
        val (title, grid) = createRefs()
        Text(
            text = stringResource(id = R.string.choose_map),
            style = YrTheme.typography.h3,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(title) {
                    // The title's bottom and the grid's top are linked to each other, so the two
                    // stack vertically with no gap between them.
                    bottom.linkTo(grid.top)
                }
        )
        // Adaptive cells of at least 100dp decide the column count from the available width. For
        // example, about 320dp of width gives three columns. Each item draws a 96 to 98dp image,
        // so it fits inside one minimum-width cell.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 100.dp),
            modifier = Modifier
                .background(YrTheme.colors.surface)
                .fillMaxWidth()
                .constrainAs(grid) {
                    top.linkTo(title.bottom)
                },
            contentPadding = PaddingValues(horizontal = 10.dp)
        ) {
            // The cells come straight from MapModeValues.values(), so every enum value, None
            // included, gets a cell in declaration order. The selection test is mapLayer != null
            // && it == currentLayer. The click lambda captures the cell's own value, so the
            // listener receives the value of the cell that was tapped.
            items(
                items = MapModeValues.values(),
                itemContent = {
                    MapGridItem(it, mapLayer != null && (it == currentLayer), {onClickListener.invoke(it)})
                }
            )
        }
    }
}

/**
 * One chooser cell: a thumbnail above a centered title. Both switch to theme_blue when isSelected
 * is true. The painter, the image description and the title are each chosen by their own when over
 * mapModeValue.
 */
@Composable
internal fun MapGridItem(
    mapModeValue: MapModeValues,
    isSelected: Boolean,
    clickListener: () -> Unit
) {
    // defaultMinSize of 1dp and zero content padding override the button's default minimum size
    // and inner padding, so the cell is only as big as its image and text. The transparent
    // container keeps the grid surface visible behind it.
    TextButton(
        onClick = clickListener,
        modifier = Modifier.defaultMinSize(1.dp, 1.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The modifier is picked before the Column is built, so the image only changes size and
        // border when isSelected changes.
        val imageModifier = if (isSelected) {
            // A selected image is 98 by 62dp, 2dp wider and taller than the 96 by 60dp unselected
            // one, and it gets a 2dp theme_blue border. The clip and the border share the same 4dp
            // rounded shape, so the border follows the clipped corners.
            Modifier
                .size(98.dp, 62.dp)
                .clip(shape = RoundedCornerShape(4.dp))
                .border(
                    width = 2.dp,
                    color = colorResource(id = R.color.theme_blue),
                    shape = RoundedCornerShape(4.dp)
                )
        } else {
            Modifier
                .size(96.dp, 60.dp)
                .clip(shape = RoundedCornerShape(4.dp))
        }
        // Merges the image and the title into one accessibility node tagged "mapGridItemColumn".
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription = "mapGridItemColumn"
            },
        ) {
            // The title when further down has no else branch, so it lists every MapModeValues
            // value. That means the else branches here and in the description only ever apply to
            // None, which reuses the weather artwork and the area description.
            val painter = when (mapModeValue) {
                MapModeValues.Wind -> {
                    painterResource(id = R.drawable.wind)
                }
                MapModeValues.Precipitation -> {
                    painterResource(id = R.drawable.radar)
                }
                MapModeValues.Area -> {
                    painterResource(id = R.drawable.weather)
                }
                MapModeValues.Lightning -> {
                    painterResource(id = R.drawable.lightning)
                }
                MapModeValues.Temperature -> {
                    painterResource(id = R.drawable.temperature)
                }
                MapModeValues.OceanTemperature -> {
                    painterResource(id = R.drawable.ic_water_temperature)
                }
                else -> {
                    painterResource(id = R.drawable.weather)
                }
            }
            // Spoken description of the thumbnail. OceanTemperature reuses its visible title
            // string here instead of an accessibility_ string.
            val imageDescription = when (mapModeValue) {
                MapModeValues.Wind -> {
                    stringResource(id = R.string.accessibility_map_chose_wind)
                }
                MapModeValues.Precipitation -> {
                    stringResource(id = R.string.accessibility_map_chose_precipitation)
                }
                MapModeValues.Area -> {
                    stringResource(id = R.string.accessibility_map_chose_area)
                }
                MapModeValues.Lightning -> {
                    stringResource(id = R.string.accessibility_map_chose_lightning)
                }
                MapModeValues.Temperature -> {
                    stringResource(id = R.string.accessibility_map_choose_temperature)
                }
                MapModeValues.OceanTemperature -> {
                    stringResource(id = R.string.ocean_temperature_title)
                }
                else -> {
                    stringResource(id = R.string.accessibility_map_chose_area)
                }
            }
            // The image gets its spoken text from imageDescription, and the extra semantics block
            // adds the "mapGriItemImage" description on the same element.
            Image(
                painter = painter,
                contentDescription = imageDescription,
                modifier = imageModifier
                    .semantics {
                        contentDescription = "mapGriItemImage"
                    }
            )
            // This when is used as an expression without else, so it must cover every
            // MapModeValues value. Adding a new value to the enum breaks compilation here until a
            // title is given for it.
            val text = when (mapModeValue) {
                MapModeValues.Wind -> {
                    stringResource(R.string.map_choose_title_wind)
                }
                MapModeValues.Precipitation -> {
                    stringResource(R.string.header_label_precipitation)
                }
                MapModeValues.Area -> {
                    stringResource(R.string.map_choose_title_area)
                }
                MapModeValues.Lightning -> {
                    stringResource(R.string.map_choose_title_lightning)
                }
                MapModeValues.Temperature -> {
                    stringResource(R.string.map_choose_title_temperature)
                }
                MapModeValues.None -> {
                    stringResource(R.string.map_choose_title_none)
                }
                MapModeValues.OceanTemperature -> {
                    stringResource(R.string.ocean_temperature_title)
                }
            }
            // The fixed 96dp width matches the unselected image width, so a centered title lines
            // up under the thumbnail. Long titles wrap inside that width.
            Text(
                text = text,
                color = if(isSelected) {
                    colorResource(id = R.color.theme_blue)
                } else {
                    colorResource(id = R.color.theme_on_background)
                },
                style = YrTheme.typography.h4,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .width(width = 96.dp)
                    .clearAndSetSemantics {
                        contentDescription = "mapGridItemTtile"
                    }
            )
        }
    }
}

/**
 * Static legend panel for the wind layer: a heading, an intro, a "wind speed" subheading, ten
 * colored rows and a closing body text. It takes no parameters, so all of its content comes from
 * resources.
 */
@Composable
internal fun InfoViewWind() {
    Column(
        modifier = Modifier
            .background(YrTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "infoViewWind" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.about_wind_layer),
            style = YrTheme.typography.h3
        )
        Text(
            text = stringResource(id = R.string.info_box_wind_layer),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
        Text(
            text = stringResource(id = R.string.wind_speed_title),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.h4
        )
        // The pairs are built inside composition because colorResource and stringResource are
        // composable calls. They run from the strongest wind class (hurricane) down to the weakest
        // (low wind), and the rows are drawn in that order, top to bottom.
        val listOfWind = listOf(
            Pair(
                first = colorResource(id = R.color.wind_hurricane),
                second = stringResource(id = R.string.wind_info_hurricane)
            ),
            Pair(
                first = colorResource(id = R.color.wind_strong_storm),
                second = stringResource(id = R.string.wind_info_strong_storm)
            ),
            Pair(
                first = colorResource(id = R.color.wind_full_storm),
                second = stringResource(id = R.string.wind_info_full_storm)
            ),
            Pair(
                first = colorResource(id = R.color.wind_small_storm),
                second = stringResource(id = R.string.wind_info_small_storm)
            ),
            Pair(
                first = colorResource(id = R.color.wind_strong_gale),
                second = stringResource(id = R.string.wind_info_gale)
            ),
            Pair(
                first = colorResource(id = R.color.wind_hard_gale),
                second = stringResource(id = R.string.wind_info_near_gale)
            ),
            Pair(
                first = colorResource(id = R.color.wind_small_gale),
                second = stringResource(id = R.string.wind_info_strong_breeze)
            ),
            Pair(
                first = colorResource(id = R.color.wind_fresh_breeze),
                second = stringResource(id = R.string.wind_info_fresh_breeze)
            ),
            Pair(
                first = colorResource(id = R.color.wind_moderate_breeze),
                second = stringResource(id = R.string.wind_info_moderate_breeze)
            ),
            Pair(
                first = colorResource(id = R.color.wind_low_wind),
                second = stringResource(id = R.string.wind_info_calm_wind)
            )
        )
        // Each pair is destructured into color and text and drawn as an InfoItem with an 8dp gap
        // between the swatch and the label.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            items(
                items = listOfWind,
                itemContent = {
                    val (color, text) = it
                    InfoItem(
                        color = color,
                        text = text,
                        paddingValues = PaddingValues(start = 8.dp)
                    )
                }
            )
        }
        // The explanatory body text comes after the legend rows, padded like the intro text above.
        Text(
            text = stringResource(id = R.string.wind_legend_body),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
    }
}

/**
 * Legend panel for the temperature layer. Its labels come from the caller's MapTemperatureLegends,
 * not from resources. When the argument is null, only the heading, the intro and the footer are
 * drawn, and the header and eleven rows are skipped.
 */
@Composable
internal fun InfoViewTemperature(temperatureLegends: MapTemperatureLegends?) {
    Column(
        modifier = Modifier
            .background(YrTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "infoViewTemperature" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.about_temperature_layer),
            style = YrTheme.typography.h3
        )
        Text(
            text = stringResource(id = R.string.info_box_temperature_layer),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
        // The null check guards both the subheading and the list, so neither appears without
        // legend data.
        if (temperatureLegends != null) {
            Text(
                text = stringResource(id = R.string.info_box_temperature_header),
                modifier = Modifier.padding(bottom = 8.dp),
                style = YrTheme.typography.h4
            )
            // The eleven theme colors temperature1 to temperature11 are paired in order with
            // legend01 to legend11, so the first row shows temperature1 beside legend01. The
            // preview passes "1" to "11" as the labels, so row n shows the string n.
            val listOfLegends = listOf(
                Pair(
                    first = temperature1,
                    second = temperatureLegends.legend01
                ),
                Pair(
                    first = temperature2,
                    second = temperatureLegends.legend02
                ),
                Pair(
                    first = temperature3,
                    second = temperatureLegends.legend03
                ),
                Pair(
                    first = temperature4,
                    second = temperatureLegends.legend04
                ),
                Pair(
                    first = temperature5,
                    second = temperatureLegends.legend05
                ),
                Pair(
                    first = temperature6,
                    second = temperatureLegends.legend06
                ),
                Pair(
                    first = temperature7,
                    second = temperatureLegends.legend07
                ),
                Pair(
                    first = temperature8,
                    second = temperatureLegends.legend08
                ),
                Pair(
                    first = temperature9,
                    second = temperatureLegends.legend09
                ),
                Pair(
                    first = temperature10,
                    second = temperatureLegends.legend10
                ),
                Pair(
                    first = temperature11,
                    second = temperatureLegends.legend11
                )
            )
            // The rows use the same InfoItem layout and 8dp label inset as the wind panel.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                items(
                    items = listOfLegends,
                    itemContent = {
                    val (color, text) = it
                    InfoItem(
                        color = color,
                        text = text,
                        paddingValues = PaddingValues(start = 8.dp)
                    )
                    }
                )
            }
        }
        // The footer sits outside the null check, so it is drawn even when no legend data was
        // supplied.
        Text(
            text = stringResource(id = R.string.info_box_temperature_footer),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
    }
}

/**
 * Static legend panel for the lightning layer with five colored intervals. Unlike the other panels
 * it has no body text after the list. The list's own 16dp bottom padding supplies the final
 * spacing instead.
 */
@Composable
internal fun InfoLightning() {
    Column(
        modifier = Modifier
            .background(YrTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "infoLightning" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.about_lightning_layer),
            style = YrTheme.typography.h3
        )
        Text(
            text = stringResource(id = R.string.info_box_lightning_layer),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
        Text(
            text = stringResource(id = R.string.info_box_lightning_header),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.h4
        )
        // The five pairs go in resource order, lightning_legend_1 to lightning_legend_5, and each
        // is drawn as one InfoItem row.
        val listOfLightningIntervals = listOf(
            Pair(
                first = colorResource(id = R.color.lightning_legend_1),
                second = stringResource(id = R.string.info_box_lightning_legend1)
            ),
            Pair(
                first = colorResource(id = R.color.lightning_legend_2),
                second = stringResource(id = R.string.info_box_lightning_legend2)
            ),
            Pair(
                first = colorResource(id = R.color.lightning_legend_3),
                second = stringResource(id = R.string.info_box_lightning_legend3)
            ),
            Pair(
                first = colorResource(id = R.color.lightning_legend_4),
                second = stringResource(id = R.string.info_box_lightning_legend4)
            ),
            Pair(
                first = colorResource(id = R.color.lightning_legend_5),
                second = stringResource(id = R.string.info_box_lightning_legend5)
            )
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            items(
                items = listOfLightningIntervals,
                itemContent = {
                    val (color, text) = it
                    InfoItem(
                        color = color,
                        text = text,
                        paddingValues = PaddingValues(start = 8.dp)
                    )
                }
            )
        }
    }
}

/**
 * Legend panel for the precipitation layer. Unlike the other panels, it shows six swatches as one
 * continuous scale with three labels beside it, laid out by InfoElement.
 */
@Composable
internal fun InfoViewPrecipitation() {
    Column(
        modifier = Modifier
            .background(YrTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) { contentDescription = "infoViewPrecipitation" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.map_precipitation_info_title),
            style = YrTheme.typography.h3
        )
        Text(
            text = stringResource(id = R.string.map_info_intro_precipitation),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
        Text(
            text = stringResource(id = R.string.map_info_precipication_title),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.h4
        )
        // The order runs from level 6 (extreme) down to level 1 (low). Only the labels at index 0,
        // 3 and the last index are ever read by InfoElement, so the text in the other three pairs
        // is never displayed.
        val intervals = listOf(
            Pair(
                first = colorResource(id = R.color.precipitation_level_6),
                second = stringResource(id = R.string.map_info_precipitation_extreme)
            ),
            Pair(
                first = colorResource(id = R.color.precipitation_level_5),
                second = ""
            ),
            Pair(
                first = colorResource(id = R.color.precipitation_level_4),
                second = ""
            ),
            Pair(
                first = colorResource(id = R.color.precipitation_level_3),
                second = stringResource(id = R.string.map_info_precipitation_mid)
            ),
            Pair(
                first = colorResource(id = R.color.precipitation_level_2),
                second = ""
            ),
            Pair(
                first = colorResource(id = R.color.precipitation_level_1),
                second = stringResource(id = R.string.map_info_precipitation_low)
            )
        )
        // InfoElement reads list[3], so this list must have at least four entries.
        InfoElement(list = intervals)
        Text(
            text = stringResource(id = R.string.map_info_precipitation_body),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.text4
        )
    }
}

/**
 * Previews render each panel inside YrComposableTheme, because the panels read YrTheme colors and
 * typography.
 */
@Preview(name = "InfoPrecipitation", locale = "en")
@Composable
private fun PreviewInfoPrecipitation() {
    YrComposableTheme {
        InfoViewPrecipitation()
    }
}

@Preview(name = "InfoLightning", locale = "en")
@Composable
private fun PreviewInfoLightning() {
    YrComposableTheme {
        InfoLightning()
    }
}

@Preview(name = "InfoWind", locale = "en")
@Composable
private fun PreviewInfoWind() {
    YrComposableTheme {
        InfoViewWind()
    }
}

/**
 * showBackground is set only on this preview, so the IDE paints a background behind the
 * temperature panel.
 */
@Preview(name = "InfoTemperature", locale = "en", showBackground = true)
@Composable
private fun PreviewInfoTemperature() {
    YrComposableTheme {
        // The sample uses Celsius and the labels "1" to "11", one per color row.
        InfoViewTemperature(MapTemperatureLegends(TemperatureUnit.Celsius, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"))
    }
}

/**
 * One legend row: a 24dp square filled with color, then the label. paddingValues is applied to the
 * label only, so it sets the gap between the swatch and the text. Every caller in this file passes
 * 8dp start padding, which is also the default.
 */
@Composable
internal fun InfoItem(
    color: Color,
    text: String,
    paddingValues: PaddingValues = PaddingValues(start = 8.dp)
) {
    // The 1dp top padding separates consecutive swatches, so stacked rows show a thin gap between
    // colors.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 1.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(color)
            )
            Text(
                text = text,
                style = YrTheme.typography.text5,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}

/**
 * Draws a continuous color scale with three labels. The swatches are stacked with no spacing, and
 * labels are placed at the top, the middle and the bottom of a 150dp box. The list needs at least
 * four entries, because list[0], list[3] and list.last() are read directly. A shorter list throws
 * an index error during composition.
 */
@Composable
private fun InfoElement(list: List<Pair<Color, String>>) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the color component of each pair is destructured, so the strings are ignored in
            // this column. The six precipitation swatches at 24dp each make a column 144dp tall.
            LazyColumn {
                items(
                    items = list,
                    itemContent = {
                        val (color) = it
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .background(color)
                        )
                    }
                )
            }
            // weight(1f) gives the label box all the width left after the swatch column. Its fixed
            // 150dp height is close to the 144dp six-swatch column, so the top, center and bottom
            // labels roughly line up with the first, middle and last swatches.
            Box(
                modifier = Modifier
                    .height(150.dp)
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = list[0].second,
                    style = YrTheme.typography.text5,
                    modifier = Modifier.align(Alignment.TopStart)
                )
                // CenterStart places this label around 75dp down the box, which falls inside the
                // fourth swatch (72 to 96dp). That is why list[3] is the entry whose label is read
                // here.
                Text(
                    text = list[3].second,
                    style = YrTheme.typography.text5,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                // last() rather than a fixed index, so the bottom label always comes from the
                // final swatch, whatever the list length.
                Text(
                    text = list.last().second,
                    style = YrTheme.typography.text5,
                    modifier = Modifier.align(Alignment.BottomStart)
                )
            }
        }
    }
}

/**
 * Info card for a tapped wind point. The tuple is unpacked in order as position, strength text,
 * time text, direction in degrees and a spoken direction. It lays out a pin icon, the coordinates
 * and time beside it, then the wind speed and a rotated arrow to their right.
 */
@Composable
internal fun InfoWindDirection(
    windObject: Cinque<MapWebViewType.Position,String, String, Int, String>
) {
    val (position, strength, windTime, direction, directionAccessibility) = windObject
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.theme_surface),
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            )
            .semantics(mergeDescendants = true) { contentDescription = "infoWindDirection" }
    ) {
        // Five references tie the pin, coordinates, time, speed and arrow to each other.
        // Everything hangs off the pin, which is centered vertically on the card's start edge.
        val (location, coordinates, time, speed, arrow) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_location),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(location) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        )
        val latitude = stringResource(id = R.string.accessibility_latitude)
        val longitude = stringResource(id = R.string.accessibility_longitude)
        val degrees = stringResource(id = R.string.accessibility_degrees)
        // The visible coordinates are "lat, lon". For example, the preview position 62.5, 9.1
        // shows "62.5, 9.1".
        val pos = "${position.lat}, ${position.lon}"
        Text(
            text = pos,
            style = YrTheme.typography.h3,
            modifier = Modifier
                .constrainAs(coordinates) {
                    start.linkTo(location.end, margin = 4.dp)
                    top.linkTo(location.top, margin = 2.dp)
                }
                .semantics {
                    // Screen readers get a spoken form instead, made of the degrees word, the
                    // latitude and its label, then the longitude and its label.
                    contentDescription = "$degrees ${position.lat} $latitude ${position.lon} $longitude"
                }
        )
        // The visible line is the localized "wind" word, a space, and windTime. The preview shows
        // the wind word followed by "1829".
        val total = stringResource(id = R.string.wind) + " " + windTime
        Text(
            text = total,
            style = YrTheme.typography.text5,
            modifier = Modifier
                .constrainAs(time) {
                    start.linkTo(location.end, margin = 4.dp)
                    bottom.linkTo(location.bottom, margin = 2.dp)
                }
                .semantics {
                    contentDescription = "infoWindDirectionTimeSemantics" + windTime
                    this.text = AnnotatedString(windTime)
                }
        )

        // Shows the unit after the first space in a smaller font
        val elements = if (strength.contains(" ")) strength.split(" ") else null
        // If strength contains a space, elements has at least two entries, so elements[1] is safe
        // here. For example, "4 m/s" becomes "4" at h1 size followed by " m/s" at 17sp. Only the
        // first two pieces are used, so with "4 m / s" only "4 m" is shown. Without a space,
        // elements is null and the whole string is appended unchanged.
        val text = buildAnnotatedString {
            if(elements != null && elements.isNotEmpty()) {
                append(elements[0])
                withStyle(style = SpanStyle(fontSize = 17.sp)) {
                    append(" ")
                    append(elements[1])
                }
            } else {
                append(strength)
            }
        }
        // The speed starts where the time line ends and shares its bottom edge, so it sits to the
        // right of the time text on the same baseline row.
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(speed) {
                    start.linkTo(time.end)
                    bottom.linkTo(time.bottom)
                },
            style = YrTheme.typography.h1
        )
        // rotate takes the direction as degrees clockwise. rotate comes before padding and size in
        // the chain, so it turns the whole 40 by 24dp element (16dp padding plus the 24dp icon)
        // around that element's center, not around the icon's own center. The preview turns it 61
        // degrees.
        Image(
            painter = painterResource(id = R.drawable.arrow_wind),
            contentDescription = directionAccessibility,
            modifier = Modifier
                .rotate(direction.toFloat())
                .padding(start = 16.dp)
                .size(24.dp)
                .constrainAs(arrow) {
                    // The arrow follows the speed text horizontally but is centered on the card
                    // vertically, not on the speed text.
                    start.linkTo(speed.end)
                    centerVerticallyTo(parent)
                }
        )
    }
}

@Preview(name = "InfoWindDirection", locale = "en")
@Composable
private fun PreviewInfoWindDirection() {
    YrComposableTheme {
        InfoWindDirection(
            windObject = Cinque(
                MapWebViewType.Position(62.5,9.1),
                "4 m/s",
                "1829",
                61,
                "Wind direction WSW"
            )
        )
    }
}

/**
 * Info card for a tapped temperature point. It uses the same pin, coordinates and time layout as
 * InfoWindDirection, without the arrow. The tuple is unpacked as position, temperature text, time
 * text and isWarm, and the last one picks the color of the large value.
 */
@Composable
internal fun InfoTemperaturePin(
    temperaturePin: Quattro<MapWebViewType.Position, String, String, Boolean>
) {
    val (position, temperatureText, temperatureTime, isWarm) = temperaturePin
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = YrTheme.colors.surface,
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
            )
            .semantics(mergeDescendants = true) { contentDescription = "infoTemperaturePin" }
    ) {
        val (location, coordinates, time, temperature) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.icon_location),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(location) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        )
        val latitude = stringResource(id = R.string.accessibility_latitude)
        val longitude = stringResource(id = R.string.accessibility_longitude)
        val degrees = stringResource(id = R.string.accessibility_degrees)
        // Built the same way as the wind card: the visible text is "lat, lon", and the semantics
        // below replace it with the spoken degrees, latitude and longitude form.
        val leading = "${position.lat}, ${position.lon}"
        Text(
            text = leading,
            style = YrTheme.typography.h3,
            modifier = Modifier
                .constrainAs(coordinates) {
                    start.linkTo(location.end, margin = 4.dp)
                    top.linkTo(location.top, margin = 2.dp)
                }
                .semantics {
                    contentDescription = "$degrees ${position.lat} $latitude ${position.lon} $longitude"
                }
        )
        // The visible time line is the localized temperature word, a space, and temperatureTime.
        // The semantics override exposes only temperatureTime as text.
        val text = stringResource(id = R.string.temperature) + " " + temperatureTime
        Text(
            text = text,
            style = YrTheme.typography.text5,
            modifier = Modifier
                .constrainAs(time) {
                    start.linkTo(location.end, margin = 4.dp)
                    bottom.linkTo(location.bottom, margin = 2.dp)
                }
                .semantics {
                    contentDescription = "infoTemperaturePinTimeSemantics" + temperatureTime
                    this.text = AnnotatedString(temperatureTime)
                }
        )
        // The temperature text is shown as given, with no splitting of its unit. isWarm true draws
        // it in themeRed and false in themeBlue, so the preview's false value gives a blue "4 C".
        Text(
            text = temperatureText,
            style = YrTheme.typography.h1,
            color = if (isWarm) YrTheme.colors.themeRed else YrTheme.colors.themeBlue,
            modifier = Modifier
                .constrainAs(temperature) {
                    start.linkTo(time.end)
                    bottom.linkTo(time.bottom)
                }
        )
    }
}

@Preview(name = "TemperaturePin", locale = "en")
@Composable
private fun PreviewInfoTemperaturePin() {
    YrComposableTheme {
        InfoTemperaturePin(
            temperaturePin = Quattro(
                MapWebViewType.Position(lat = 62.5, lon = 9.1),
                "4 C",
                "1819",
                false
            )
        )
    }
}

/**
 * The swatch color comes from the platform black color resource, with a wider 16dp label inset
 * than the panels use.
 */
@Preview(name = "InfoItem", locale = "en")
@Composable
private fun PreviewInfoItem() {
    YrComposableTheme {
        InfoItem(color = colorResource(id = android.R.color.black), text = "Test", paddingValues = PaddingValues(start = 16.dp))
    }
}

@Preview(name = "MapGridItem", locale = "en", backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewMapGridItem() {
    YrComposableTheme {
        // The trailing lambda is the empty click listener, and isSelected true shows the larger
        // bordered image and the blue title.
        MapGridItem(mapModeValue = MapModeValues.Wind, isSelected = true) { }
    }
}

@Preview(name = "GridMapChooser", locale = "en", backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewGridMapChooser() {
    YrComposableTheme {
        // mapLayer is null here, so no cell is highlighted even though currentLayer is
        // Precipitation.
        MapGrid(
            currentLayer = MapModeValues.Precipitation,
            mapLayer = null,
            onClickListener = {}
        )
    }
}
