/*
 * Chooses what to show for a UiState: a centered spinner while loading, an error text with an
 * optional retry button on failure, caller content when empty, and caller success content with a
 * thin progress bar while refreshing. DataStatus makes the choice inside a full-width Box on the
 * lower background color, and Failed and Loading draw the failure and loading views.
 */
package compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import app.locale.StringResources
import app.ui.colors.YrColors
import logging.Logger
import ui.state.UiState
import yr.theme.YrTheme

/**
 * errorMessage and onRetry reach only the failure view and emptyContent only the Empty case, while
 * successContent gets the unwrapped data plus the isRefreshing flag.
 */
@Composable
fun <T : Any?> DataStatus(
    dataResult: UiState<T>,
    errorMessage: String? = null,
    onRetry: (() -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    successContent: @Composable (T, refreshing: Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundLower),
        contentAlignment = Alignment.TopCenter
    ) {
        // AppError and NoNetwork lead to the same Failed view, so only the caller's errorMessage
        // can tell them apart on screen.
        when (dataResult) {
            is UiState.Loading -> Loading(modifier = Modifier.background(YrColors.colorBackgroundLower))

            is UiState.Error.AppError,
            is UiState.Error.NoNetwork -> {
                Failed(
                    modifier = Modifier.background(YrColors.colorBackgroundLower),
                    errorMessage = errorMessage,
                    onRetry = onRetry
                )
            }

            is UiState.Empty -> {
                // With a null emptyContent, the Empty state draws nothing but the Box background.
                emptyContent?.invoke()
                Logger.log("Data is empty")
            }

            is UiState.Success -> {
                Logger.log("Data successfull")
                // The content is emitted before the bar so that, in this TopCenter Box, the bar is
                // stacked above it along the top edge and fades in or out as isRefreshing changes.
                successContent.invoke(dataResult.data, dataResult.isRefreshing)
                // Shown on top of the content while it is being refreshed
                AnimatedVisibility(
                    visible = dataResult.isRefreshing,
                    modifier = Modifier
                        .fillMaxWidth(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                )
            }
        }

    }
}

/**
 * Centers the message in a full-width column, with a retry button below it.
 */
@Composable
fun Failed(
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    onRetry: (() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null errorMessage falls back to the generic error string.
        Text(
            text = errorMessage ?: stringResource(StringResources.generic_error),
            style = YrTheme.typography.body,
        )
        // With no onRetry, no button is emitted and the view offers no way to retry.
        if (onRetry != null) {
            Button(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = YrColors.colorLogoPrimaryBgRest
                ),
                onClick = onRetry,
                content = { Text(text = stringResource(StringResources.retry)) }
            )
        }
    }
}

/**
 * Centers a circular spinner in the brand color across the full width.
 */
@Composable
fun Loading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = { CircularProgressIndicator(color = YrColors.colorLogoPrimaryBgRest) }
    )
}
