/*
 * Builds the warning detail screen: a Scaffold whose top bar holds the title and a back button,
 * over a LazyColumn. The list starts with an optional header row built from the warning's meta,
 * followed by one lazy item per content entry. WarningItemContent and WarningItemsContentType
 * receive the same list and decide how each entry is drawn. Two helpers build AnnotatedStrings
 * with a "URL" annotation over the link text, which WarningLink looks up on a tap. One builds it
 * from a WarningContentLink, the other from markdown links.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

// Missing file of the older warning screen, written from its pieces beside it (WarningViewTitleContent,
// WarningBackButtonContent, WarningItemContent, WarningItemsContentType) and the newer root view/WarningView.kt.

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentLink
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** The warning's header and its content items under a top bar with the title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningView(
    warning: Warning,
    title: String,
    popBack: () -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = WarningViewTitleContent(title),
                navigationIcon = WarningBackButtonContent(popBack),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = YrTheme.colors.onSecondary)
            )
        }
    ) { padding ->
        val items: MutableList<WarningContent> = warning.content.orEmpty().toMutableList()
        // Applying the Scaffold's padding keeps the list below the top bar. The 24dp bottom
        // content padding keeps the last item off the screen edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).background(YrTheme.colors.onSecondary),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // Without meta there is no header row, but the content items still appear.
            warning.meta?.let { meta ->
                item {
                    Row(Modifier.padding(top = 16.dp, bottom = 9.dp), verticalAlignment = Alignment.CenterVertically) {
                        // With isHeaderItem true, WarningHeader adds the areas in parentheses when
                        // they are present. Here it uses h3 instead of the list card's h4.
                        WarningHeader(meta, Modifier, isHeaderItem = true, style = YrTheme.typography.h3)
                    }
                }
            }
            // Arguments are positional: count, a null key (so items are keyed by position), the
            // content type and the item content. When the warning has no content the list is
            // empty, and only the header shows. The callback's argument is cast to
            // NavigationIntent before it is forwarded.
            items(
                items.size,
                null,
                WarningItemsContentType(WarningItemsDefaultContentType.INSTANCE, items),
                WarningItemContent(items) { navigationIntent(it as NavigationIntent) }
            )
        }
    }
}

/** The link's text with its link text underlined, carrying the url as a "URL" annotation. */
fun WarningContentLink.annotatedString(): AnnotatedString {
    // A null text gives an empty string, so nothing can be matched or underlined.
    val str = text ?: ""
    // A null or missing linkText gives -1, and no style or annotation is added. Only the first
    // occurrence is marked. For example, with text "Read more at met.no" and linkText "met.no",
    // index is 13 and end is 19.
    val index = linkText?.let { str.indexOf(it) } ?: -1
    val builder = AnnotatedString.Builder(str)
    if (index >= 0) {
        val end = index + linkText!!.length
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), index, end)
        // A null url is stored as an empty annotation value over the same range.
        builder.addStringAnnotation("URL", url ?: "", index, end)
    }
    return builder.toAnnotatedString()
}

/** A markdown text whose `[text](url)` links become their text with a "URL" annotation. */
fun String.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    var last = 0
    Regex("""\[([^\]]*)]\(([^)]*)\)""").findAll(this).forEach { link ->
        builder.append(substring(last, link.range.first))
        val start = builder.length
        builder.append(link.groupValues[1])
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, builder.length)
        builder.addStringAnnotation("URL", link.groupValues[2], start, builder.length)
        // range.last is inclusive, so adding 1 moves to the character after ")".
        last = link.range.last + 1
    }
    // If nothing matched, last is still 0 and the whole string is appended unchanged.
    builder.append(substring(last))
    return builder.toAnnotatedString()
}
