/*
 * Shows an explanation panel for the UV forecast, with a title row, a close icon and scrollable
 * text. The panel has a surface background with rounded top corners. The last paragraph turns the
 * part of the text from the host name to the end into a tappable link that carries the given URL.
 * A tap on that span passes the URL to onLinkClick, and a tap on the cross icon calls
 * onCloseClick. The preview renders the panel inside the app theme with no-op callbacks.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
internal fun UVInfo(
    link: String,
    onLinkClick: (String) -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        Modifier.background(
            colorResource(R.color.theme_surface),
            RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        ).fillMaxWidth().padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
        ) {
            Text(
                stringResource(id = R.string.about_uv_forecast),
                style = YrTheme.typography.h3,
            )
            // The weighted spacer takes up the free width, so the close icon sits at the right
            // edge whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.icon_cross),
                contentDescription = stringResource(id = R.string.accessibility_close),
                modifier = Modifier.size(24.dp).clickable {
                    onCloseClick()
                },
                colorFilter = ColorFilter.tint(YrTheme.colors.onBackground)
            )
        }

        // Only this inner column scrolls, so the title row and close icon stay in place when the
        // body text is long.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(top = 12.dp)) {
            Text(
                stringResource(id = R.string.uv_info_body),
                style = YrTheme.typography.text4,
            )

            with(stringResource(R.string.uv_info_bottomLink)) {
                val annotatedString = buildAnnotatedString {
                    append(this@with)
                    // Style and link the text from the host name to the end
                    val index = indexOf("dsa.no")
                    addStyle(
                        SpanStyle(color = colorResource(R.color.theme_blue), textDecoration = TextDecoration.Underline),
                        index,
                        this@with.length
                    )
                    // The "URL" tag must match the tag read back in the click handler, and the
                    // span covers the same range as the style.
                    addStringAnnotation("URL", link, index, this@with.length)
                }

                ClickableText(
                    annotatedString,
                    style = YrTheme.typography.text4,
                    modifier = Modifier.padding(vertical = 24.dp)
                ) {
                    // Returns annotations whose range covers the tapped offset, so taps on the
                    // unlinked leading text find none and are ignored.
                    annotatedString.getStringAnnotations("URL", it, it).firstOrNull()?.let { onLinkClick(it.item) }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewUvInfo() {
    YrComposableTheme {
        UVInfo(
            link = "dsa.no",
            onLinkClick = {},
            onCloseClick = {},
        )
    }
}
