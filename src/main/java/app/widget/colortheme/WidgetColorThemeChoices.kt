/*
 * Renders the widget color theme picker as a full-width list with a title, where each theme is one
 * row holding a radio indicator and the theme's name. The state object supplies the title and the
 * themes with their selected flags. Tapping a row passes that theme's SetColorTheme action to the
 * caller's callback, so the shown selection changes only after the caller updates the state and
 * this recomposes.
 */
package app.widget.colortheme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import app.push.StringRes
import widget.WidgetConfigurationBO
import widget.WidgetState

@Composable
internal fun ColorThemeChoices(
    colorThemeBO: WidgetState.WidgetConfigurationColorThemeBO,
    onColorThemeClick: (WidgetConfigurationBO.WidgetAction.SetColorTheme) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(
                AppColors.colorBackgroundBase,
            )
    ) {
        Text(
            text = colorThemeBO.title,
            modifier = Modifier
                .padding(16.dp),
            style = AppTheme.typography.title
        )
        // Draws one 56dp row per theme, in list order; an empty list shows only the title.
        colorThemeBO.colorThemes.forEach { colorTheme ->
            val contentDescription = stringResource(if (colorTheme.selected) StringRes.selected else StringRes.notSelected)
            // The whole row is both the click target and the accessibility node, and its content
            // description is the selected or not-selected string, so screen readers announce the
            // state on the row rather than on the radio.
            Row(
                Modifier
                    .height(56.dp)
                    .semantics { this.contentDescription = contentDescription }
                    .clickable(enabled = true) {
                        onColorThemeClick(colorTheme.intent)
                    }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With enabled set to false, Material3 draws the disabled colors, so both states
                // use colorStrokeDisabled and selection shows only through the radio's filled dot.
                RadioButton(
                    selected = colorTheme.selected,
                    onClick = null,
                    Modifier.size(56.dp),
                    // semantics and onclick are handled in the root row, so the button itself is disabled
                    enabled = false,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColors.colorFillActive,
                        unselectedColor = AppColors.colorStrokeSubtle,
                        disabledSelectedColor = AppColors.colorStrokeDisabled,
                        disabledUnselectedColor = AppColors.colorStrokeDisabled
                    )
                )
                Text(text = colorTheme.name, style = AppTheme.typography.body)
            }
        }
    }
}
