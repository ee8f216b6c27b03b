/*
 * Builds a tide-forecast info panel with a header row (a title and a close icon) above a paragraph
 * whose trailing part is a tappable link. Both user actions leave through callbacks: the icon
 * calls onCloseClick, and a tap inside the link span passes its annotated URL to onLinkClick, so
 * the caller decides how to dismiss the panel or open the link.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun TideInfo(
    onLinkClick: (String) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Background comes before padding in the modifier chain, so the surface colour and the rounded
    // top corners span the full width, including the 16 dp side insets.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.theme_surface),
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(
                    top = 24.dp,
                    bottom = 12.dp
                )

        ) {
            Text(
                text = stringResource(R.string.about_tide_forecast),
                style = YrTheme.typography.h3,
            )
            // The weighted spacer takes all leftover row width, which pushes the close icon to the
            // far end whatever the title's length.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.icon_cross),
                contentDescription = stringResource(R.string.accessibility_close),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onCloseClick.invoke()
                    },
                colorFilter = ColorFilter.tint(color = YrTheme.colors.onBackground)
            )
        }
        val linkText = stringResource(R.string.tide_info)
        val url = "https://"
        // The text from the host name to the end is styled and tagged as a link
        val annotatedString = buildAnnotatedString {
            append(linkText)
            // The link span runs from the first match of the host name to the end of the text; for
            // example, a match at index 20 in a 40-character text styles and tags characters 20 to
            // 39.
            val startIndex = linkText.indexOf("kartverket.no")
            val endIndex = linkText.length
            addStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.theme_blue),
                    textDecoration = TextDecoration.Underline
                ),
                start = startIndex,
                end = endIndex
            )
            // The annotation joins the scheme prefix to that same tail of the text, so the link
            // target is taken from the visible text rather than stored separately.
            addStringAnnotation(
                tag = "URL",
                annotation = url + linkText.substring(startIndex),
                start = startIndex,
                end = endIndex
            )

        }

        // The tapped character offset is passed as both bounds, so only annotations covering that
        // character match; a tap outside the span yields an empty list and no callback runs.
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset
                )
                    .firstOrNull()?.let {
                        onLinkClick.invoke(it.item)
                    }
            },
            style = YrTheme.typography.text4,
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 24.dp
            )
        )
    }

}

@Composable
fun PreviewTideInfo() {
    // Wraps the panel in the app theme so YrTheme colours and typography resolve; both callbacks
    // do nothing.
    YrComposableTheme(
    ) {
        TideInfo(
            onCloseClick = {},
            onLinkClick = {}
        )
    }
}
