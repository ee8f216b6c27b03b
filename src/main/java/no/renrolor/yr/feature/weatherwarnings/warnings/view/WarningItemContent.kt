/*
 * Renders one entry of a lazy list of warning content. It reads the item at the given index from a
 * mutable list and picks a composable by the item's WarningContent subtype. Image, link and
 * severity entries receive navigationIntent so their taps can hand an extra value back to the
 * caller. Nullable text fields are replaced by empty strings, so a missing value draws blank
 * rather than failing.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentHeading
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentImage
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentLink
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentList
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentSeverity
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentText
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentTimeline
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentUnknown
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Renders one warning content item of the lazy list, chosen by its concrete type. */
class WarningItemContent(
    private val items: MutableList<WarningContent>,
    private val navigationIntent: (extra: Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * The lazyItemScope parameter is accepted to match the lazy list item signature but is not
     * used.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must still be valid for items at composition time; reading past the end of the
        // list throws.
        when (val item = items[index]) {
            is WarningContentHeading -> {
                // A heading with null text renders as an empty title.
                WarningTitle(item.text ?: "")
            }

            is WarningContentImage -> {
                // A null url or description is passed on as an empty string.
                WarningImage(item.url ?: "", item.description ?: "", navigationIntent)
            }

            is WarningContentLink -> {
                WarningLink(item.annotatedString(), navigationIntent)
            }

            is WarningContentList -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null list draws an empty column, and each null entry becomes an empty row.
                    item.items?.forEach {
                        WarningContentListItem(it?.text ?: "")
                    }
                }
            }

            is WarningContentSeverity -> {
                WarningSeverities(item, navigationIntent)
            }

            is WarningContentText -> {
                Text(text = item.text ?: "", style = YrTheme.typography.text4)
            }

            is WarningContentTimeline -> {
                WarningTimeLine(item)
            }

            is WarningContentUnknown -> {
                // Unknown content types show a localized not-supported message instead of being
                // skipped.
                Text(text = stringResource(id = R.string.warning_content_not_supported), style = YrTheme.typography.text4)
            }
            else -> {}
        }
    }
}
