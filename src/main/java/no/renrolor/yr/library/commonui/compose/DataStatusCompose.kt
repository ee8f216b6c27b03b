/*
 * Turns a DataResult into one screen area. DataStatus checks the result's subtype and shows one of
 * four things: a full-size Loading spinner, a Failed message on the theme background,
 * caller-supplied empty content, or caller-supplied success content. Only the two error subtypes
 * share the failedMsg and retry arguments, so both errors look the same. Loading and Failed can
 * also be used on their own. The previews draw each one with default arguments inside
 * YrComposableTheme.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import timber.log.Timber

@Composable
fun <T> DataStatus(
    dataResult: DataResult<T?>,
    loadingMsg: String = "",
    failedMsg: String? = null,
    retry: (() -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    successContent: @Composable (DataResult.Success<T?>) -> Unit
) {
    // The match is on subtypes in the order shown, and any DataResult subtype not listed reaches
    // the empty else branch and draws nothing.
    when (dataResult) {
        is DataResult.Loading -> {
            Loading(
                modifier = Modifier
                    .background(
                        colorResource(R.color.theme_background)
                    ),
                loadingMsg = loadingMsg
            )
        }
        is DataResult.Error.AppError -> {
            Failed(
                modifier = Modifier
                    .background(
                        colorResource(R.color.theme_background)
                    ),
                failedMsg = failedMsg,
                retry = retry
            )
        }
        is DataResult.Error.NoNetwork -> {
            // NoNetwork gets exactly the same view as AppError, because the same failedMsg and
            // retry are passed to Failed.
            Failed(
                modifier = Modifier
                    .background(
                        colorResource(R.color.theme_background)
                    ),
                failedMsg = failedMsg,
                retry = retry
            )
        }
        is DataResult.Empty -> {
            // With no emptyContent, an empty result leaves this area blank.
            emptyContent?.invoke()
            // This log runs on every composition of an empty result, whether or not emptyContent
            // was given.
            Timber.v("Data is empty")
        }
        is DataResult.Success -> {
            Timber.v("Data successfull")
            // The data inside Success may still be null, because the result is typed
            // DataResult<T?>.
            successContent(dataResult)
        }
        else -> {
        }
    }
}

@Composable
fun Loading(modifier: Modifier = Modifier, loadingMsg: String = "", alpha: Float = 1.0F) {
    // The caller's modifier comes first in the chain and fillMaxSize follows, so the content is
    // centred in all the space the parent gives. The alpha fades the whole column, so 0.5F draws
    // both the text and the spinner at half opacity.
    Column(
        modifier = modifier
            .fillMaxSize()
            .alpha(alpha = alpha),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An empty message shows only the spinner, so the default loadingMsg hides the text.
        if (loadingMsg.isNotEmpty()) {
            Text(
                text = loadingMsg,
                modifier = Modifier.padding(bottom = 50.dp),
                style = YrTheme.typography.text4
            )
        }
        // No progress value is passed, so the spinner is indeterminate and keeps turning while
        // this composable is shown.
        CircularProgressIndicator(color = YrTheme.colors.primary)
    }
}

@Composable
fun Failed(modifier: Modifier = Modifier, failedMsg: String? = null, retry: (() -> Unit)? = null) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null failedMsg falls back to the generic error string resource, so Failed always shows
        // some message text.
        Text(
            text = failedMsg ?: stringResource(R.string.generic_error),
            style = YrTheme.typography.text4
        )

        // Without a retry callback the failure is shown with no button.
        if (retry != null) {
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = YrTheme.colors.themeBlue,
                contentColor = YrTheme.colors.surface
            )

            // Each tap calls the caller's retry lambda directly, and the button sits 16 dp below
            // the message.
            Button(
                onClick = retry,
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                colors = colors,
            ) {
                Text(
                    text = stringResource(R.string.retry),
                    style = YrTheme.typography.btn2
                )
            }
        }
    }
}

@Preview
@Composable
private fun LoadingPreview() {
    YrComposableTheme {
        // With the default empty loadingMsg, this preview shows the spinner alone.
        Loading()
    }
}

@Preview
@Composable
private fun FailedPreview() {
    YrComposableTheme {
        // With the defaults, this preview shows the generic error text and no retry button.
        Failed()
    }
}
