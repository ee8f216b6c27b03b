/*
 * Draws the header of an observation graph card in Compose. It has a title row with an optional
 * interval label, and below it a value row with coloured text and an optional rotated arrow. The
 * interval string is split on spaces and styled piece by piece, so that number-like tokens get
 * tabular figures. The value is split into a first part and a second part, each with its own
 * typography. Colour is picked by flag order: warm, then wind, then snow, otherwise blue.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.nrkSansFamily

/**
 * Holds no state, so every visual choice comes from the parameters. If several of isWarm, isWind
 * and isSnow are true, isWarm wins, then isWind, then isSnow. direction is passed to rotate as
 * degrees, so 90 turns the arrow a quarter turn clockwise, and null hides the arrow. All
 * parameters have defaults, so a bare call shows an empty title and an empty value in blue.
 */
@Composable
fun ObservationTitleContainer(
    title: String = "",
    titleInterval: String? = null,
    value: String = "",
    isWind: Boolean = false,
    isWarm: Boolean = false,
    isSnow: Boolean = false,
    direction: Int? = null,
    modifier: Modifier = Modifier.Companion
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title and the interval label both use a 16.dp top padding, so they start at the
            // same height in the Top-aligned row.
            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Companion.Start,
                style = YrTheme.typography.text5
            )
            // The label is left out when titleInterval is null or empty. isNullOrEmpty also
            // smart-casts titleInterval to non-null for the split below.
            if (!titleInterval.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 4.dp, top = 16.dp),
                    text = buildAnnotatedString {
                        // The split is on single spaces, and the token count picks the styling
                        // branch. Two spaces in a row make an empty token that still counts. A
                        // string with more than three tokens matches no branch and yields an empty
                        // label that still takes up its padding.
                        val list = titleInterval.split(" ")
                        // The fixed 18.sp line height wraps every branch, so the label height
                        // stays the same whatever the token layout.
                        withStyle(
                            ParagraphStyle(
                                lineHeight = 18.sp
                            )
                        ) {
                            when (list.size) {
                                1 -> {
                                    withStyle(
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight(440),
                                            fontFamily = nrkSansFamily,
                                            fontFeatureSettings = "tnum"
                                        )
                                    ) {
                                        // With one token, for example "12-18", the whole label
                                        // uses tabular figures, so its digits keep equal widths.
                                        append(list[0])
                                    }
                                }

                                2 -> {
                                    // With two tokens, the literal "kl" is the only word treated
                                    // as a leading prefix. For "kl 14", "kl " is plain and "14" is
                                    // tabular. Any other pair, such as "24 t", is read as number
                                    // first: "24" is tabular and " t" is plain.
                                    if (list[0] == "kl") {
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight(440),
                                                fontFamily = nrkSansFamily,
                                            )
                                        ) {
                                            append(list[0])
                                            // The space removed by split is added back inside the
                                            // plain span, so the gap never gets tabular spacing.
                                            append(" ")
                                        }
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight(440),
                                                fontFamily = nrkSansFamily,
                                                fontFeatureSettings = "tnum"
                                            )
                                        ) {
                                            append(list[1])
                                        }
                                    } else {
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight(440),
                                                fontFamily = nrkSansFamily,
                                                fontFeatureSettings = "tnum"
                                            )
                                        ) {
                                            append(list[0])
                                        }
                                        withStyle(
                                            SpanStyle(
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight(440),
                                                fontFamily = nrkSansFamily,
                                            )
                                        ) {
                                            // Here the space goes at the start of the plain span,
                                            // because the tabular token comes before it.
                                            append(" ")
                                            append(list[1])
                                        }
                                    }
                                }

                                // With three tokens, only the middle one is treated as numeric.
                                // For "a 12 b", "a " and " b" are plain and "12" is tabular.
                                3 -> {
                                    withStyle(
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight(440),
                                            fontFamily = nrkSansFamily,
                                        )
                                    ) {
                                        append(list[0])
                                        append(" ")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight(440),
                                            fontFamily = nrkSansFamily,
                                            fontFeatureSettings = "tnum"
                                        )
                                    ) {
                                        append(list[1])
                                    }
                                    withStyle(
                                        SpanStyle(
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight(440),
                                            fontFamily = nrkSansFamily,
                                        )
                                    ) {
                                        append(" ")
                                        append(list[2])
                                    }
                                }


                            }
                        }
                    },
                    textAlign = TextAlign.Companion.Start,
                    style = YrTheme.typography.tab5
                )
            }
        }
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is split only when it has a space. Otherwise list is null and the whole
            // value goes into one Text. Since split never returns an empty list, the isNullOrEmpty
            // check below only catches that null case.
            val list = if (value.contains(" ")) {
                value.split(" ")
            } else {
                null
            }
            if (list.isNullOrEmpty()) {
                // The same warm, wind, snow, blue colour chain is repeated for each value Text, so
                // all parts of the value share one colour.
                Text(text = value, color = if (isWarm) {
                    colorResource(R.color.theme_red)
                } else if (isWind) {
                    colorResource(R.color.theme_on_background)
                } else if (isSnow) {
                    colorResource(R.color.theme_snow_text)
                } else {
                    colorResource(R.color.theme_blue)
                }, style = YrTheme.typography.tab3)
            } else {
                // When the value was split, only the first two tokens are shown. For "5 m/s", "5"
                // is drawn in tab3 and " m/s" in text4, and any third token is dropped. A leading
                // space makes list[0] empty, so the first Text is blank.
                Text(text = list[0], color = if (isWarm) {
                    colorResource(R.color.theme_red)
                } else if (isWind) {
                    colorResource(R.color.theme_on_background)
                } else if (isSnow) {
                    colorResource(R.color.theme_snow_text)
                } else {
                    colorResource(R.color.theme_blue)
                }, style = YrTheme.typography.tab3)
                // The space is added back as a prefix because split removed it. The second part
                // uses the smaller text4 style.
                Text(text = " ${list[1]}", color = if (isWarm) {
                    colorResource(R.color.theme_red)
                } else if (isWind) {
                    colorResource(R.color.theme_on_background)
                } else if (isSnow) {
                    colorResource(R.color.theme_snow_text)
                } else {
                    colorResource(R.color.theme_blue)
                }, style = YrTheme.typography.text4)
            }
            // The arrow sits after the value, inside the row that is centred vertically. Its
            // contentDescription is null, so accessibility services skip it and no direction is
            // announced.
            if (direction != null) {
                // Modifier order matters here. Padding is applied before rotate, so the arrow
                // turns about its own centre without the 4.dp start gap turning with it. The 24.dp
                // size sets the area the drawable is drawn in.
                Image(
                    modifier = Modifier.Companion
                        .padding(start = 4.dp)
                        .rotate(direction.toFloat())
                        .size(24.dp),
                    painter = painterResource(id = R.drawable.icon_arrow),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * The preview only opens the light theme with an empty body, so it renders nothing from
 * ObservationTitleContainer.
 */
@Preview
@Composable
fun PreviewObservationTitleContainer() {
    YrComposableTheme(darkTheme = false) {

    }
}
