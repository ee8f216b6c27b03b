/*
 * Builds a full-screen page that shows one URL in a WebView under a top bar with a title and a
 * back icon, and overlays a dimmed loading indicator while pages load. Two remembered states link
 * the parts. webViewState holds the WebView once the AndroidView factory creates it, so back
 * handling can step through page history. loadingState is set by ExtremeWebViewClient and read by
 * the body. System back walks page history first and leaves the screen only when there is none.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import analytics.UserAgentBuilder
import app.ui.colors.YrColors
import compose.TrackScreenEffect
import compose.Loading
import androidx.compose.foundation.layout.systemBarsPadding
import app.analytics.events.Screen
import navigation.NavigationCommand
import yr.theme.YrTheme
import androidx.compose.ui.draw.alpha

@Suppress("DEPRECATION")
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ExtremeWebView(
  title: String,
  url: String,
  onNavIntent: (NavigationCommand?) -> Unit,
) {
  // Null until createWebView runs, and back handling then treats it as having no history.
  val webViewState = remember { mutableStateOf<WebView?>(null) }
  val loadingState = remember { mutableStateOf(true) }

  // Replaces system back handling while this composable is in the composition.
  BackHandler(onBack = { handleBack(onNavIntent, webViewState) })

  Scaffold(
    modifier = Modifier.systemBarsPadding(),
    topBar = {
      ExtremeWebViewScaffold(title, onNavIntent)
    },
    content = { innerPadding ->
      ExtremeWebViewBody(
        onNavIntent,
        url,
        loadingState,
        webViewState,
        innerPadding
      )
    })
}

private fun getWebView(webViewState: MutableState<WebView?>): WebView? {
  return webViewState.value
}

private fun setWebView(webViewState: MutableState<WebView?>, value: WebView?) {
  webViewState.value = value
}

private fun isLoading(loadingState: MutableState<Boolean>): Boolean {
  return loadingState.value
}

private fun setLoading(loadingState: MutableState<Boolean>, value: Boolean) {
  loadingState.value = value
}

private fun handleBack(
  onNavIntent: (NavigationCommand?) -> Unit,
  webViewState: MutableState<WebView?>,
) {
  // A null WebView gives null here, not true, so back falls through to leaving the screen.
  if (getWebView(webViewState)?.canGoBack() == true) {
    getWebView(webViewState)?.goBack()
  } else {
    onNavIntent(NavigationCommand.GoBack)
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExtremeWebViewScaffold(
  title: String,
  onNavIntent: (NavigationCommand?) -> Unit,
) {
  TopAppBar(
    title = {
      ExtremeWebViewTitle(title)
    },
    navigationIcon = {
      ExtremeWebViewNavIcon(onNavIntent)
    },
    colors = TopAppBarDefaults.topAppBarColors(
      containerColor = YrColors.colorBackgroundElevated
    )
  )
}

@Composable
private fun ExtremeWebViewTitle(title: String) {
  Text(
    text = title,
    color = YrColors.colorTextBase,
    style = YrTheme.typography.title
  )
}

@Composable
private fun ExtremeWebViewNavIcon(onNavIntent: (NavigationCommand?) -> Unit) {
  IconButton(
    onClick = { onNavigateBack(onNavIntent) }
  ) {
    // Draws the close arrow icon held in ExtremeWebViewSingletons.
    ExtremeWebViewSingletons.lambda()
  }
}

/**
 * The top bar icon leaves the screen at once, unlike system back, which first walks page history.
 */
private fun onNavigateBack(onNavIntent: (NavigationCommand?) -> Unit) {
  onNavIntent(NavigationCommand.GoBack)
}

@Composable
private fun ExtremeWebViewBody(
  onNavIntent: (NavigationCommand?) -> Unit,
  url: String,
  loadingState: MutableState<Boolean>,
  webViewState: MutableState<WebView?>,
  innerPadding: PaddingValues,
) {
  val context = LocalContext.current
  Box(
    modifier = Modifier.padding(innerPadding),
    contentAlignment = Alignment.TopStart
  ) {
    // The factory runs only when the view is first created, so the URL is loaded then. With no
    // update block, a later change to url does not reload the page.
    AndroidView(
      factory = { viewContext -> createWebView(context, url, loadingState, onNavIntent, webViewState, viewContext) },
      modifier = Modifier.fillMaxSize(),
    )
    // Reading loadingState here recomposes the box when the client changes it, so the overlay
    // shows and hides with page loads.
    if (isLoading(loadingState)) {
      Loading(Modifier.alpha(0.3f))
    }
  }
}

private fun createWebView(
  context: Context,
  url: String,
  loadingState: MutableState<Boolean>,
  onNavIntent: (NavigationCommand?) -> Unit,
  webViewState: MutableState<WebView?>,
  viewContext: Context,
): WebView {
  // Built with the view's context, while the composition context is used only for the user agent.
  val webView = WebView(viewContext)
  webView.layoutParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
  )
  webView.settings.javaScriptEnabled = true
  webView.settings.domStorageEnabled = true
  // User agent built from the composition context and a fixed string argument.
  webView.settings.userAgentString =
    UserAgentBuilder.buildUserAgent(context, "6.6.0")
  webView.settings.builtInZoomControls = false
  webView.settings.displayZoomControls = false
  // The client shares loadingState and gets onNavIntent, so link taps leave this screen.
  webView.webViewClient = ExtremeWebViewClient(loadingState, onNavIntent)
  // Stored before loading starts, so back handling can reach the WebView as soon as the page
  // begins.
  setWebView(webViewState, webView)
  webView.loadUrl(url)
  return webView
}

@Composable
fun ExtremeWebViewScreen(
  title: String,
  url: String,
  onRootNavIntent: (NavigationCommand?) -> Unit,
) {
  // Tracks the ExtremeWarning screen event, then draws the page.
  TrackScreenEffect(Screen.ExtremeWarning)
  ExtremeWebView(title, url, onRootNavIntent)
}

/**
 * Internal so ExtremeWebViewClient can set the loading flag through the private setLoading helper.
 */
internal fun setLoadingState(loadingState: MutableState<Boolean>, value: Boolean) {
  setLoading(loadingState, value)
}
