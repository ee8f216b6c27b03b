/*
 * Holds composable lambdas as vals of one object, so each lambda is created once and the same
 * instance is reused wherever it is passed. Two of them are item contents for a lazy list scope
 * (LazyItemScope): the description text and the title text, both passed through formatDisplayText.
 * The others render a sample warnings list and the warning icon.
 */
package view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.formatDisplayText
import app.ui.colors.YrColors
import sample.PreviewData
import no.renrolor.yr.domain.dto.Severity as AlertLevel
import weatherwarnings.R
import yr.theme.YrTheme

/**
 * Composable lambdas used by the warnings list.
 */
@Suppress("PrivatePropertyName")
internal object WarningsListSingletons {

    /**
     * Shows WarningsList for a fixed place with three copies of PreviewData.warning that differ
     * only in severity: MODERATE, SEVERE and EXTREME. Opening a warning ignores both arguments and
     * does nothing, and the last empty lambda is passed by position.
     */
    private val firstLambda: @Composable () -> Unit = {
        WarningsList(
            locationName = "Hønefoss",
            warnings = listOf(
                PreviewData.warning.copy(severity = AlertLevel.MODERATE),
                PreviewData.warning.copy(severity = AlertLevel.SEVERE),
                PreviewData.warning.copy(severity = AlertLevel.EXTREME)
            ),
            openWarning = { _, _ -> },
            {}
        )
    }
    /**
     * The description adds a 24 sp line height on top of bodyMedium, unlike the title item, which
     * uses the plain style.
     */
    val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = formatDisplayText(stringResource(R.string.warnings_list_description)),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.bodyMedium.copy(lineHeight = 24.sp)
        )
    }

    val thirdItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = formatDisplayText(stringResource(R.string.warnings_list_title)),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.bodyMedium,
        )
    }

    /**
     * The icon is tinted with the base text color and takes its content description from string
     * resources.
     */
    val fourthLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.warning_icon),
            contentDescription = stringResource(R.string.warning_icon_description),
            tint = YrColors.colorTextBase
        )
    }
}
