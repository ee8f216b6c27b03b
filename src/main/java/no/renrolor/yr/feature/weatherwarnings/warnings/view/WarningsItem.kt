/*
 * Renders one weather warning as a rounded, tappable card and previews it. WarningsItem picks
 * border and background colours from the warning's severity, then lays out a Row holding the
 * header from WarningHeader and a chevron icon. WarningHeader builds the title text and a severity
 * label. Tapping anywhere on the card passes the whole Warning back through openWarning.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.warningicons.WarningIconConverter
import flowextensions.capitalizeFirstLetter
import okhttp3.internal.format

@Composable
fun WarningsItem(
    warning: Warning,
    isHeaderItem: Boolean = false,
    openWarning: (Warning) -> Unit
) {
    // Callers must pass a warning with non-null meta, since the non-null assertion throws a
    // NullPointerException otherwise.
    val meta = warning.meta!!

    // Only SEVERE and MODERATE get their own badge colours, and every other severity value falls
    // to the red badge.
    val severityColor = when (meta.severity) {
        Severity.SEVERE -> colorResource(id = R.color.theme_orange_badge)
        Severity.MODERATE -> colorResource(id = R.color.theme_yellow_badge)
        else -> colorResource(id = R.color.theme_red_badge)
    }
    // The border is drawn before the clip. The clip then rounds the background and confines the
    // click ripple to the same 8dp corners.
    Box(modifier = Modifier
        .border(
            1.dp,
            severityColor,
            RoundedCornerShape(8.dp)
        )
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .background(color = colorResource(AndroidColorMapper.map(meta.severity.color)))
        .clickable { openWarning(warning) },
        contentAlignment = Alignment.TopStart) {
        // The Row has no end padding, so the chevron's own end padding is what keeps it off the
        // card's edge.
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 9.dp,
                bottom = 9.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // WarningHeader emits its icon and Column straight into this Row. The weight and
            // height modifier therefore reaches only the Column, which takes the width left after
            // the icon and chevron.
            WarningHeader(
                meta = meta,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                isHeaderItem = isHeaderItem,
                style = YrTheme.typography.h4
            )
            // Padding applied after size leaves the chevron 16dp of drawing space inside its 24dp
            // slot.
            Image(
                painter = painterResource(R.drawable.icon_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 8.dp),
                alignment = Alignment.CenterEnd,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.theme_on_background)),
            )

        }
    }
}

@Composable
fun WarningHeader(
    meta: MessageMeta,
    modifier: Modifier,
    isHeaderItem: Boolean = false,
    style: TextStyle
) {
    // The area suffix appears only for header items with known areas. A shortTitle of "Gale" with
    // areas "Coast" gives "Gale (Coast)" as a header item and plain "Gale" otherwise, and a null
    // title leaves just the suffix.
    val headerText = format(
        "%s%s",
        meta.shortTitle ?: "",
        if (isHeaderItem && meta.areas != null) " (${meta.areas})" else ""
    )

    // The icon drawable is chosen from the pair of event type and severity.
    Image(
        painter = painterResource(id = WarningIconConverter.getWarningIcon(meta.eventType, meta.severity)),
        contentDescription = null,
        // The icon is decorative and hidden from accessibility services
        modifier = Modifier
            .clearAndSetSemantics {  }
            .padding(end = 8.dp)
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = headerText, style = style, textAlign = TextAlign.Start)
        // The severity label is a string resource looked up through the mapper, with its first
        // letter capitalised.
        Text(
            text = stringResource(id = AndroidStringMapper.map(meta.severity.severity)).capitalizeFirstLetter(),
            style = YrTheme.typography.text5,
            color = colorResource(id = R.color.theme_text_weak)
        )
    }

}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFF666666)
fun PreviewWarningItem() {
    // The preview sets isHeaderItem to true so the area suffix path is exercised, and it uses a
    // no-op click handler.
    WarningsItem(
        warning = warningMock,
        isHeaderItem = true,
        openWarning = {}
    )
}
