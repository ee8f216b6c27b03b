/*
 * Shows an annotated string as clickable text. A tap on a span tagged "URL" becomes an external
 * browser navigation intent carrying that span's item. A preview renders a sample markdown link
 * inside the app theme.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun WarningLink(
    annotatedString: AnnotatedString,
    navigationIntent: (NavigationIntent) -> Unit,
) {

    ClickableText(
        text = annotatedString,
        style = YrTheme.typography.text4,
        onClick = { offset ->
            annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                navigationIntent(
                    NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                            url = it.item
                        )
                    )
                )
            }
        }
    )
}

@NorwegianPreview
@Composable
fun PreviewWarningLink() {
    val markdown = """[Les mer på weather.example](https://weather.example/nb/innhold/22cc8580-d0f1-4702-8f21-136cdaaf022f/MetAlerter/no/01_no_010_storm_Alert)"""
    // The markdown link is converted with toAnnotatedString before it is shown.
    val annotatedString: AnnotatedString = markdown.toAnnotatedString()
    YrComposableTheme {
        // The empty lambda makes taps in the preview go nowhere.
        WarningLink(annotatedString = annotatedString, navigationIntent = {})
    }
}
