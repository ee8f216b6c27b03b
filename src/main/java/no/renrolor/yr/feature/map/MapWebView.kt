/*
 * Shows a map page in a WebView inside Compose, building the URL from a string resource plus the
 * fields of MapQueryParameters. The factory sets up the view, passes it to onWebViewInitialized,
 * and then attaches WebLoadingClient to drive setLoading and ConsoleLogChromeClient to call
 * onJsError. Only after that does it start loading the URL.
 */
package no.renrolor.yr.feature.map

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapQueryParameters

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun MapWebView(
    parameters: MapQueryParameters,
    onWebViewInitialized: (WebView) -> Unit,
    onJsError: () -> Unit,
    setLoading: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val uri = Uri.parse(stringResource(R.string.map_url))
    val backgroundColor = YrColors.colorBackgroundBase
    // The factory is keyed on every input, so a new lambda is made only when one of them changes.
    // AndroidView calls the factory when it creates the view.
    val webViewFactory =
        remember(backgroundColor, onWebViewInitialized, uri, setLoading, onJsError, parameters) {
            { context: Context ->
                WebView(context).apply {
                    setBackgroundColor(backgroundColor.toArgb())
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    // The callback receives the view before the clients are set and before loadUrl
                    // runs, so no page has loaded yet when it is called.
                    onWebViewInitialized(this)
                    webViewClient = WebLoadingClient(setLoading)
                    webChromeClient = ConsoleLogChromeClient(onJsError)
                    // Each value is appended as an encoded query pair after whatever the base URL
                    // already holds. For example, a layer of "wind" adds layer=wind.
                    loadUrl(
                        uri
                            .buildUpon()
                            .appendQueryParameter("locationId", parameters.locationId)
                            .appendQueryParameter("localeCode", parameters.localeCode)
                            .appendQueryParameter("layer", parameters.layer)
                            .appendQueryParameter("length", parameters.length)
                            .appendQueryParameter("temperature", parameters.temperature)
                            .appendQueryParameter("wind", parameters.wind)
                            .toString()
                    )
                }
            }
        }

    AndroidView(factory = webViewFactory, modifier = modifier)
}
