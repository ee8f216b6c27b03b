/*
 * Holds composable lambdas as top-level values: a tinted warning icon with a localized
 * description, a preview of the warning screen built from sample data, and a preview of one list
 * item with fixed text.
 */
package view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import sample.PreviewData
import resources.R

val warningIcon: @Composable () -> Unit = @Composable {
	Icon(
		painter = painterResource(R.drawable.ic_warning),
		contentDescription = stringResource(R.string.warning_icon_description),
		tint = YrColors.colorTextBase,
	)
}

val warningScreenPreview: @Composable () -> Unit = @Composable {
	// Both callbacks are empty, so the preview ignores back and bundle interactions.
	showWarningScreen(
		warning = PreviewData.warning,
		title = "Farevarsler",
		onBackWarning = {},
		onBundleInteraction = {},
	)
}

val warningContentListItemPreview: @Composable () -> Unit = @Composable {
	WarningContentListItem(
		content = "TEST TEST TEST Fare for overvann i tettbygde områder",
	)
}
