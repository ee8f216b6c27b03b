/*
 * Renders a scrollable detail panel for one location from the given TopBarLocation, showing its
 * name, region, optional sub-region, elevation and coordinates, then two buttons. The view keeps
 * no state except its scroll position. Both button presses go back to the caller through the two
 * callbacks, so favouriting and renaming are handled outside this view.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.location3.TopBarItem
import location.LocationId
import app.ui.colors.YrColors
import yr.theme.YrTheme
import no.renrolor.yr.R

@Composable
fun LocationInfoView(
    locationInfo: TopBarItem.TopBarLocation,
    onChangeFavoriteClick: (locationId: LocationId, isFavorite: Boolean, name: String) -> Unit,
    setCustomNameClick: () -> Unit,
) {
	// Padding comes before verticalScroll, so the 16dp side and bottom margins stay in place while
	// the content scrolls inside them, and the background also fills the padded edge.
	Column(
		modifier = Modifier
			.background(YrColors.colorBackgroundBase)
			.padding(
				start = 16.dp,
				end = 16.dp,
				bottom = 16.dp,
			)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// A custom name takes priority over the original name for the title; the original name is
		// then shown again on the next line.
		val locDisplayName = locationInfo.customName ?: locationInfo.name
		Text(
			modifier = Modifier.fillMaxWidth(),
			text = locDisplayName,
			textAlign = TextAlign.Start,
			style = YrTheme.typography.title,
		)
		// With customName "Home", name "Oslo" and region "Norway", this line reads "Oslo. Norway"
		// with "Oslo." in bold; with no custom name it is just "Norway".
		Text(
			modifier = Modifier.padding(top = 8.dp),
			text = buildAnnotatedString {
				// When a custom name is shown above, the original name is emphasised here
				if (locationInfo.customName != null) {
					withStyle(SpanStyle(fontWeight = YrTheme.typography.bodyBold.fontWeight)) {
						append(locationInfo.name + ". ")
					}
				}
				append(locationInfo.region)
			},
			style = YrTheme.typography.body,
		)
		// Sub-region, elevation and coordinates are each optional; a null value leaves its row out
		// entirely instead of showing an empty line.
		locationInfo.subRegion?.let { subRegion ->
			Text(
				text = subRegion,
				style = YrTheme.typography.body,
			)
		}
		locationInfo.elevation?.let { elevation ->
			Text(
				modifier = Modifier.padding(top = 8.dp),
				text = elevation,
				style = YrTheme.typography.body,
			)
		}
		locationInfo.coordinates?.let {  coordinates ->
			Row(
				modifier = Modifier.padding(top = 16.dp),
				horizontalArrangement = Arrangement.spacedBy(4.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Icon(
					painter = painterResource(R.drawable.icon_location),
					contentDescription = null,
					tint = YrColors.colorTextSubtle,
				)
				Text(
					text = coordinates,
					color = YrColors.colorTextSubtle,
					style = YrTheme.typography.body,
				)
			}
		}
		// The current isFavorite value is passed, not its inverse, so the callback decides whether
		// to add or remove; the original name is sent even when a custom name is set.
		Button(
			modifier = Modifier.padding(top = 16.dp),
			onClick = { onChangeFavoriteClick(locationInfo.locationId, locationInfo.isFavorite, locationInfo.name) },
			shape = RoundedCornerShape(4.dp),
			colors = ButtonDefaults.buttonColors(containerColor = YrColors.colorButtonDefaultAccentRest),
			contentPadding = PaddingValues(horizontal = 16.dp),
			content = {
				val textId = if (locationInfo.isFavorite) R.string.remove_from_my_locations else R.string.add_to_my_locations
				Icon(
					modifier = Modifier.padding(end = 6.dp),
					painter = painterResource(if (locationInfo.isFavorite) R.drawable.icon_star_filled else R.drawable.icon_star),
					contentDescription = null,
					tint = YrColors.colorButtonDefaultAccentForeground,
				)
				Text(
					text = stringResource(textId),
					color = YrColors.colorButtonDefaultAccentForeground,
					style = YrTheme.typography.bodyBold,
				)
				Spacer(Modifier.weight(1f))
			}
		)
		// The button text is a fixed string, and the press is forwarded to the caller without any
		// location data.
		Button(
			onClick = setCustomNameClick,
			shape = RoundedCornerShape(4.dp),
			colors = ButtonDefaults.buttonColors(containerColor = YrColors.colorButtonDefaultAccentRest),
			contentPadding = PaddingValues(horizontal = 16.dp),
			content = { Text(
				text = stringResource(R.string.edit_name),
			) }
		)
	}
}
