/*
 * Keeps the close and retry button labels of a user-error toast as lambdas built once in a single
 * object, so callers reuse the same instances across recompositions.
 */
package app.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import no.renrolor.yr.R
import yr.theme.YrTheme

object UserErrorToastSingletons {
    /**
     * The close label uses the error text colour and the retry label the link colour, both in
     * labelLarge style.
     */
    private val closeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close),
            color = YrColors.colorTextError,
            style = YrTheme.typography.labelLarge
        )
    }

    private val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.forecast_failed_retry),
            color = YrColors.colorTextLink,
            style = YrTheme.typography.labelLarge
        )
    }

    private val dismissActionsLambda: @Composable () -> Unit = {
        showUserErrorToast({}, {})
    }

    /**
     * Only the two button labels are exposed; dismissActionsLambda is reachable only inside the
     * object.
     */
    fun getCloseButtonLambda(): @Composable RowScope.() -> Unit = closeButtonLambda
    fun getRetryButtonLambda(): @Composable RowScope.() -> Unit = retryButtonLambda
}
