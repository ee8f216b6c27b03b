/*
 * Renders a full warning screen: a scaffold whose top bar holds the title and a back button, and a
 * scrolling list that starts with a warning header followed by one row per content block. The
 * scaffold's inner padding flows into the list's modifier so the content sits below the top bar.
 * One list state drives both the list and its scrollbar. Each content variant maps to its own
 * composable, and images, severities and links forward navigation requests through
 * onRootNavIntent.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import navigation.NavigationCommand
import warnings2.simpleVerticalScrollbar
import androidx.compose.material3.ExperimentalMaterial3Api
import strings.R
import weather.warnings.Warning
import weather.warnings.WarningContent
import yr.theme.YrTheme

@Composable
private fun WarningMainView(warning: Warning?, onRootNavIntent: (NavigationCommand) -> Unit, padding: PaddingValues) {
    // The same state goes to both simpleVerticalScrollbar and the LazyColumn so the scrollbar
    // follows the list; remembering it keeps the scroll position across recompositions.
    val listState = rememberLazyListState()
    // The scaffold padding is applied after the background, so the background fills the whole area
    // while the content is inset below the top bar.
    val modifier: Modifier = (
        Modifier
            .fillMaxSize()
            .background(YrColors.colorBackgroundBase)
            .padding(padding)
    ).simpleVerticalScrollbar(listState)
    LazyColumn(modifier = modifier, state = listState, contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)) {
        addWarningItems(warning, onRootNavIntent, this)
    }
}

/**
 * Not composable: it runs inside the LazyColumn builder and only registers item slots on the given
 * scope, whose lambdas compose later.
 */
private fun addWarningItems(warning: Warning?, onRootNavIntent: (NavigationCommand) -> Unit, lazyListScope: LazyListScope) {
    // A null warning or one with no content adds nothing, so the screen shows an empty list with
    // no header.
    if (warning != null && warning.content.isNotEmpty()) {
        lazyListScope.item {
            renderItemHeader(warning)
        }
        val list = warning.content
        // Passing null as the key makes items keyed by position; each slot reads its block from
        // the content list by index.
        lazyListScope.items(list.size, null) { index->
            val item = list[index]
            when (item) {
                is WarningContent.ContentImage -> {
                    // Null fields fall back to empty strings here and in the other branches, so a
                    // partial block still renders instead of being skipped.
                    WarningImage(item.url ?: "", item.description ?: "", onRootNavIntent)
                }

                is WarningContent.ContentHeading -> {
                    WarningTitle(item.text ?: "")
                }

                is WarningContent.ContentText -> {
                    Text(text = item.text ?: "", style = YrTheme.typography.body)
                }

                is WarningContent.ContentTimeline -> {
                    WarningTimeLine(item)
                }

                is WarningContent.ContentList -> {
                    // All list entries sit in one Column, so the whole list scrolls as a single
                    // lazy item; a null entry renders as empty text.
                    Column {
                        item.items?.forEach { listItem -> WarningContentListItem(listItem?.text ?: "") }
                    }
                }
                is WarningContent.ContentSeverity -> {
                    WarningSeverities(item, onRootNavIntent)
                }
                is WarningContent.ContentLink -> {
                    WarningLink(annotatedString(item), onRootNavIntent)
                }
                is WarningContent.ContentUnknown -> {
                    // Unrecognised content types show a localized placeholder instead of
                    // disappearing from the list.
                    Text(text = stringResource(R.string.warning_content_unknown), style = YrTheme.typography.body)
                }
            }
        }
    }
}

@Composable
private fun renderItemHeader(warning: Warning) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 9.dp), verticalAlignment = Alignment.CenterVertically) {
        WarningHeader(warning, Modifier, YrTheme.typography.headline)
    }
}

@Composable
fun WarningView(warning: Warning?, titleHeader: String, onRootNavIntent: (NavigationCommand) -> Unit, onBackClicked: () -> Unit) {
    // The content lambda's parameter is the scaffold's inner padding, which is passed to the main
    // view.
    Scaffold(modifier = Modifier.fillMaxWidth(), topBar = {
        titleBar(titleHeader, onBackClicked)
    }, containerColor = YrColors.colorBackgroundBase) {
        WarningMainView(warning, onRootNavIntent, it)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun titleBar(title: String, onBackClicked: () -> Unit) {
    // The bar uses the screen's background color, so the bar and the list share one background
    // color.
    TopAppBar(title = { titleText(title) }, navigationIcon = { backButton(onBackClicked) }, colors = TopAppBarDefaults.topAppBarColors(containerColor = YrColors.colorBackgroundBase))
}

@Composable
private fun titleText(title: String) {
    Text(title, color = YrColors.colorTextBase, style = YrTheme.typography.title)
}

@Composable
private fun backButton(onBackClicked: () -> Unit) {
    // The auto-mirrored arrow flips to point the other way in right-to-left layouts.
    IconButton(onClick = onBackClicked) { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
}

/**
 * Builds the link text: the part before the link text uses the base text color, the link text is
 * underlined in the link color and carries the URL as a "URL" annotation.
 */
@Composable
fun annotatedString(content: WarningContent.ContentLink): AnnotatedString {
    val str = content.text
    val linkText = content.linkText
    // Only the first occurrence counts, and a missing text or link text gives -1. Example: text
    // "See details at site" with link text "site" gives index 15.
    val index = linkText?.let { str?.indexOf(it) } ?: -1
    // Continuing the example, the link ends at 15 + 4 = 19, which is exclusive, as addStyle
    // expects.
    val linkEnd = if (index == -1) -1 else index + (linkText?.length ?: 0)
    val builder = AnnotatedString.Builder()
    builder.append(str ?: "")
    // Text before the link keeps the base color; the range ends where the link text begins, or
    // covers the whole text when there is no link text.
    builder.addStyle(SpanStyle(color = YrColors.colorTextBase), 0, if (index == -1) (str?.length ?: 0) else index)
    val linkStyle = SpanStyle(color = YrColors.colorTextLink, textDecoration = TextDecoration.Underline)
    builder.addStyle(linkStyle, index, linkEnd)
    // The annotation covers exactly the styled link range, so a lookup of the "URL" tag at an
    // offset finds it only inside the link text. A null url is stored as an empty string.
    builder.addStringAnnotation("URL", content.url ?: "", index, linkEnd)
    return builder.toAnnotatedString()
}
