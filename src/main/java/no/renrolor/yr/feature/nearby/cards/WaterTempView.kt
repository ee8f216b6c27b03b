/*
 * Renders the nearby water temperature section from a WaterTemperaturesBO state, showing a 48 dp
 * loading or failure placeholder, or a horizontally scrolling row of cards followed by a footer
 * that invites submissions. WaterTempView chooses what to draw by matching the state. In the
 * populated branch it lays out the cards with a LazyRow and then calls BottomBathInformation. That
 * footer builds annotated link text tagged "URL" and opens the tagged address through the platform
 * URI handler when the text is tapped.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun WaterTempView(waterTemperaturesBO: WaterTemperaturesBO) {
    // The else branch means any state not matched above draws nothing at all, not even a
    // placeholder.
    when (waterTemperaturesBO) {
        WaterTemperaturesBO.Loading -> Loading(modifier = Modifier.height(48.dp))
        WaterTemperaturesBO.NoWaterTemperatures -> Failed(modifier = Modifier.height(48.dp))
        is WaterTemperaturesBO.WaterTemperatures ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val items = waterTemperaturesBO.waterTemperatures.nearestLocations
                // An empty nearestLocations list shows the same Failed placeholder as
                // NoWaterTemperatures, and it also suppresses the footer.
                if (items.isNotEmpty()) {
                    val buttonHorizontalPadding = 8.dp

                    // The start content padding and the gap between cards are both 8 dp, while the
                    // end padding is 0, so the spacer placed after the last card restores
                    // symmetry. For three cards the row reads 8, card, 8, card, 8, card, 8.
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(buttonHorizontalPadding),
                        contentPadding =
                            PaddingValues(
                                start = buttonHorizontalPadding,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ),
                    ) {
                        // Each card is wrapped in a Row so that the trailing spacer sits beside
                        // the last card inside the same lazy item rather than becoming a separate
                        // item.
                        items(items) { item ->
                            Row {
                                WaterTempCard(item)

                                // Trailing space after the last card
                                if (items.last() == item) {
                                    Spacer(Modifier.fillMaxHeight().width(buttonHorizontalPadding))
                                }
                            }
                        }
                    }

                    // The footer is placed in the same Column under the cards, so it appears only
                    // when at least one card is shown.
                    BottomBathInformation()
                } else {
                    Failed(modifier = Modifier.height(48.dp))
                }
            }
        else -> {}
    }
}

@Composable
fun BottomBathInformation() {
    // The theme background fills the footer behind its padded content, and the fixed 31 dp bottom
    // padding separates it from whatever follows.
    Column(
        modifier =
            Modifier.background(colorResource(id = R.color.theme_background))
                .padding(
                    start = dimensionResource(id = R.dimen.padding_m),
                    end = dimensionResource(id = R.dimen.padding_m),
                    bottom = 31.dp,
                    top = 0.dp,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.water_temperatures_submission_title),
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_m)),
            style = YrTheme.typography.h4,
        )

        Text(
            text = stringResource(R.string.water_temperatures_submission_detail),
            textAlign = TextAlign.Start,
            style = YrTheme.typography.text5,
            modifier = Modifier.padding(top = 8.dp),
        )

        // The string annotation opened by pushStringAnnotation covers only the text appended
        // before pop, so the tappable range is exactly the styled link text.
        val linkText = buildAnnotatedString {
            val url = "https://water-temperatures.example/"
            pushStringAnnotation("URL", url)
            withStyle(style = SpanStyle(color = colorResource(id = R.color.theme_text_weak))) {
                append(stringResource(R.string.water_temperatures_submit))
            }
            pop()
        }

        // The handler is read here during composition because a CompositionLocal cannot be read
        // inside the non-composable onClick lambda.
        val uriHandler = LocalUriHandler.current

        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(contentAlignment = Alignment.Center) {
                // onClick receives the tapped character offset and looks up "URL" annotations
                // covering it. firstOrNull makes a tap that hits no annotation do nothing.
                ClickableText(
                    text = linkText,
                    style = YrTheme.typography.text6,
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    onClick = { offset ->
                        linkText.getStringAnnotations(tag = "URL", start = offset, end = offset).firstOrNull()?.let {
                            uriHandler.openUri(it.item)
                        }
                    },
                )
            }

            // The icon has a null content description, so accessibility services skip it. It is
            // tinted with the weak on-surface color and nudged down 5 dp to line up with the link
            // text.
            Image(
                painter = painterResource(id = R.drawable.icon_new_window_white),
                contentDescription = null,
                modifier = Modifier.padding(start = 7.dp, top = 5.dp).size(13.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.theme_on_surface_weak)),
            )
        }
    }
}
