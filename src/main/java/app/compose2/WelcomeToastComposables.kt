/*
 * Holds shared composable lambdas for the welcome toast: a preview toast built with a sample name,
 * and a close-cross icon.
 */
package app.compose2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import no.renrolor.yr.R

object WelcomeToastComposables {

	val previewToastLambda: @Composable () -> Unit = { WelcomeToast("Alex", ::noOpClick) }

	val closeIconLambda: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_cross),
			contentDescription = stringResource(R.string.close),
			tint = YrColors.colorNewButtonBleedBaseFgRest,
		)
	}

	/**
	 * Gives the preview toast a click handler that does nothing.
	 */
	private fun noOpClick() {}
}
