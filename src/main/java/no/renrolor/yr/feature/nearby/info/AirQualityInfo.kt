/*
 * Shows an air-pollution info panel: a header row with a title and a close icon, then body text
 * whose trailing link opens through a callback. Tapping the icon calls onCloseClick. A tap in the
 * body is mapped from a character offset to the "URL" annotation, and the annotated URL is passed
 * to onLinkClick.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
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
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
public fun AirQualityInfo(onLinkClick: (String) -> Unit, onCloseClick: () -> Unit) {
	// Only the top corners are rounded. The horizontal padding applies to the header and the body
	// alike.
	Column(
		modifier = Modifier
			.background(
				color = YrTheme.colors.surface,
				shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
			)
			.fillMaxWidth()
			.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			Text(text = stringResource(R.string.about_air_pollution), style = YrTheme.typography.h3)

			// In the row, the weighted spacer takes all free width, which pushes the close icon to
			// the right edge.
			Spacer(modifier = Modifier.weight(1f))

			Image(
				painter = painterResource(R.drawable.icon_cross),
				contentDescription = stringResource(R.string.accessibility_close),
				modifier = Modifier
					.size(24.dp)
					.clickable(onClick = onCloseClick),
				colorFilter = ColorFilter.tint(YrTheme.colors.onBackground)
			)
		}

		val infoText = stringResource(R.string.air_pollution_info_body)
		// Styles and tags everything from the link to the end of the text as a clickable URL
		val annotatedText = buildAnnotatedString {
			append(infoText)
			val link = "https://luftkvalitet.miljodirektoratet.no/"
			// The body string resource must contain this exact URL, because the span begins at its
			// first occurrence.
			val startIndex = infoText.indexOf(link)
			val endIndex = infoText.length
			addStyle(
				style = SpanStyle(
					color = YrTheme.colors.themeBlue,
					textDecoration = TextDecoration.Underline
				),
				start = startIndex,
				end = endIndex
			)
			// This tag must match the one queried in onClick, or taps never find the link.
			addStringAnnotation(
				tag = "URL",
				annotation = link,
				start = startIndex,
				end = endIndex
			)
		}
		// For example, with a 120-character body and the link at 80, a tap at offset 95 falls
		// inside 80..120 and passes the URL on. A tap at offset 40 finds no annotation and does
		// nothing.
		ClickableText(
			text = annotatedText,
			onClick = { offset ->
				annotatedText.getStringAnnotations(tag = "URL", start = offset, end = offset)
					.firstOrNull()?.let { annotation ->
						onLinkClick(annotation.item)
					}
			},
			modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
			style = YrTheme.typography.text4
		)
	}
}

@Preview(showBackground = true)
@Composable
fun PreviewAirQualityInfo() {
	// The panel is wrapped in the theme so that the YrTheme colors and typography resolve in the
	// preview.
	YrComposableTheme {
		AirQualityInfo(
			onLinkClick = { },
			onCloseClick = { }
		)
	}
}
