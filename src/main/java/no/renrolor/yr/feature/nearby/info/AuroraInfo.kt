/*
 * Shows an information sheet about the aurora. A header row holds a title and a close icon. Below
 * it, a scrollable column holds three titled paragraphs, a footer and an underlined link. The
 * composable keeps no state except the scroll position, and it passes both user actions back to
 * the caller through callbacks.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The caller decides what closing the sheet and following the link actually do. Only the top two
 * corners are rounded, so the bottom edge stays square.
 */
@Composable
fun AuroraInfo(
    onLinkClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The background comes before the padding in the modifier chain. Because of that order, the
    // surface colour also covers the 16dp horizontal padding.
    Column(
        modifier =
            Modifier
                .background(
                    color = YrTheme.colors.surface,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                ).fillMaxWidth()
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.aurora_about),
                style = YrTheme.typography.h3,
            )

            // A weight of 1f takes all the width left over in the row. This pushes the close icon
            // to the right edge, whatever the length of the title.
            Spacer(modifier = Modifier.weight(1f))

            // The click handler sits on the 24dp image itself, so the tap area is exactly 24dp
            // square. The content description gives screen readers a label for the icon.
            Image(
                painter = painterResource(R.drawable.icon_cross),
                contentDescription = stringResource(R.string.accessibility_close),
                modifier = Modifier.size(24.dp).clickable { onCloseClick() },
                colorFilter = ColorFilter.tint(YrTheme.colors.onBackground),
            )
        }

        // The scroll modifier comes before the padding, so the 12dp top gap scrolls away with the
        // text. The header row sits outside this column and stays fixed.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each of the three sections is an h4 title followed by a text4 paragraph with 16dp
            // below it.
            Text(
                text = stringResource(R.string.aurora_info_title1),
                style = YrTheme.typography.h4,
            )
            Text(
                text = stringResource(R.string.aurora_info_p1),
                modifier = Modifier.padding(bottom = 16.dp),
                style = YrTheme.typography.text4,
            )

            Text(
                text = stringResource(R.string.aurora_info_title2),
                style = YrTheme.typography.h4,
            )
            Text(
                text = stringResource(R.string.aurora_info_p2),
                modifier = Modifier.padding(bottom = 16.dp),
                style = YrTheme.typography.text4,
            )

            Text(
                text = stringResource(R.string.aurora_info_title3),
                style = YrTheme.typography.h4,
            )
            Text(
                text = stringResource(R.string.aurora_info_p3),
                modifier = Modifier.padding(bottom = 16.dp),
                style = YrTheme.typography.text4,
            )
            // The footer has no bottom padding, so the link sits directly beneath it.
            Text(
                text = stringResource(R.string.aurora_info_footer),
                style = YrTheme.typography.text4,
            )
            // The same string resource supplies both the visible text and the annotation value, so
            // the two are always identical.
            val linkText = stringResource(R.string.aurora_info_url)
            val annotatedString =
                buildAnnotatedString {
                    append(linkText)

                    // The span runs from 0 to the text length, so the whole link is blue and
                    // underlined.
                    addStyle(
                        style =
                            SpanStyle(
                                color = YrTheme.colors.themeBlue,
                                textDecoration = TextDecoration.Underline,
                            ),
                        start = 0,
                        end = linkText.length,
                    )
                    // This attaches the annotation under the tag "URL". The onClick below gets a
                    // character offset but does not look up the annotation, so a tap on any
                    // character calls onLinkClick.
                    addStringAnnotation(
                        tag = "URL",
                        annotation = stringResource(R.string.aurora_info_url),
                        start = 0,
                        end = linkText.length,
                    )
                }
            // The 24dp bottom padding is the last item in the scrolling content.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.padding(bottom = 24.dp),
                style = YrTheme.typography.text4,
                onClick = {
                    onLinkClick()
                },
            )
        }
    }
}

/**
 * The preview wraps the sheet in YrComposableTheme so that it renders with that theme, and it
 * passes callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAuroraInfo() {
    YrComposableTheme {
        AuroraInfo(onLinkClick = {}, onCloseClick = {})
    }
}
