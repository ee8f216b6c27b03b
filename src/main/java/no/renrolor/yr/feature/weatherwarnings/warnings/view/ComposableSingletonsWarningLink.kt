/*
 * Builds a preview of WarningLink: it takes a sample link item, finds where the link text sits
 * inside the full text, and builds a styled string from that. Those offsets drive both the blue
 * underline and a "URL" annotation, so the two always cover the same characters.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContentType
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Shared composable lambdas for WarningLink.kt.
 */
@PublishedApi
internal object `ComposableSingletons$WarningLinkKt` {
  // Sample link rendered inside a themed box
  internal val lambda_1: @Composable () -> Unit = @Composable {
    val contentLink = WarningContent.WarningContentLink(
        WarningContentType.WarningContentLinkType,
        "Les mer om nivåene på hjelp.yr.no",
        "https://hjelp.yr.no/hc/no/articles/360008876673",
        "hjelp.yr.no",
        "link"
    )
    val linkText = contentLink.linkText
    // The start offset is the first occurrence of linkText within text; it is -1 when linkText is
    // null or is not found.
    val linkStartIndex: Int = if (linkText != null) {
      contentLink.text?.indexOf(linkText) ?: -1
    } else {
      -1
    }
    // The end offset is exclusive. If the link text starts at 22 and is 11 characters long, the
    // span covers 22 until 33.
    val linkEndIndex: Int = if (linkStartIndex == -1) {
      -1
    } else {
      linkStartIndex + (contentLink.linkText?.length ?: -1)
    }

    val annotatedString = buildAnnotatedString {
      append(contentLink.text)
      // The style and the annotation use the same offsets, so the underlined part is exactly the
      // part that carries the URL.
      addStyle(SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline), linkStartIndex, linkEndIndex)
      addStringAnnotation(
        tag = "URL",
        annotation = contentLink.url ?: "",
        start = linkStartIndex,
        end = linkEndIndex
      )
    }

    // The box uses the theme's onSecondary background, and the click callback does nothing because
    // this is only a preview.
    Box(modifier = Modifier.background(YrTheme.colors.onSecondary), contentAlignment = Alignment.TopStart) {
      WarningLink(
        annotatedString,
        {}
      )
    }
  }
}
