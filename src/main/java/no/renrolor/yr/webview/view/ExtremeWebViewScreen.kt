/*
 * Shows a web page inside a Compose screen with a top app bar, or leaves the screen right away
 * when no URL is given. The public composable checks the URL and hands off to a private one that
 * builds an Android WebView, keeps a reference to it in remembered state and tracks loading in a
 * second flag. The system back press first steps back through the WebView's own history and sends
 * GoBack only when that history is empty, while the toolbar arrow always sends GoBack.
 */
package no.renrolor.yr.webview.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun ExtremeWebViewScreen(
    title: String?,
    url: String?,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    if (url == null) {
        // Nothing to show, leave the screen
        LaunchedEffect(Unit) {
            navigationIntent(NavigationIntent.GoBack)
        }
    } else {
        ExtremeWebView(title, url, navigationIntent = navigationIntent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExtremeWebView(
    title: String?,
    url: String,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // Filled by the factory below so BackHandler can ask the WebView about its history; stays null
    // until the factory has run.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Starts true so the overlay covers the blank view before the first page ends; only
    // onPageFinished clears it and nothing sets it back, so later page loads show no overlay.
    val isLoading = remember { mutableStateOf(true) }

    BackHandler {
        val view = webView.value
        if (view != null && view.canGoBack())
            webView.value?.goBack()
        else
            navigationIntent(NavigationIntent.GoBack)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title ?: "",
                        style = YrTheme.typography.h3,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { navigationIntent(NavigationIntent.GoBack) },
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = YrTheme.colors.surface,
                    titleContentColor = YrTheme.colors.textSolid,
                ),
            )
        },
        content = { padding ->
            val context = LocalContext.current
            Box(modifier = Modifier.padding(padding)) {
                // The factory runs only when the view is first created and there is no update
                // block, so a new url value on recomposition does not load anything.
                AndroidView(
                    factory = {
                        WebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    // Writing this state from the WebView callback recomposes the
                                    // Box and drops the overlay.
                                    isLoading.value = false
                                }
                            }
                            loadUrl(url)
                        }.also { webView.value = it }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
                if (isLoading.value) {
                    // Placed after AndroidView in the Box, so it is drawn on top of the WebView.
                    Loading(alpha = .3f)
                }
            }
        },
    )
}
