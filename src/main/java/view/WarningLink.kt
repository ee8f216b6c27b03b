/*
 * Shows annotated text in the link style and turns a tap on a URL-tagged span into a browser
 * navigation command sent to the caller.
 */
package view

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import yr.theme.YrTheme as AppTheme
import navigation.SettingsAction as ExternalNavigation
import navigation.NavigationCommand

@Composable
fun WarningLink(annotatedString: AnnotatedString, onRootNavIntent: (NavigationCommand) -> Unit) {
    ClickableText(text = annotatedString,
        style = AppTheme.typography.linkStyle,
        onClick = {
            annotatedString.getStringAnnotations("URL", it, it).firstOrNull()?.let { stringAnnotation ->
                onRootNavIntent(
                    ExternalNavigation.BrowserUrl(stringAnnotation.item)
                )
            }
        })
}
