/*
 * Lists every ZendeskCategory except None as a vertically scrollable column of radio-button rows
 * and reports the row the user taps. The view holds no selection of its own. The caller passes
 * selectedCategory and must pass back the value it receives through onSelectCategory for the
 * marked radio button to move. Each row's label comes from the category's title, mapped by
 * ResourceIdMapper to a string resource id and then resolved for the current locale.
 */
package zendesk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.ResourceIdMapper
import app.ui.colors.YrColors
import feature.feedback.ZendeskCategory
import yr.theme.YrTheme

@Composable
fun SelectZendeskCategoryView(
    selectedCategory: ZendeskCategory,
    onSelectCategory: (category: ZendeskCategory) -> Unit,
) {
    // Background and bottom padding come before verticalScroll, so the 16dp padding belongs to the
    // viewport rather than the scrolling content.
    Column(
        modifier =
            Modifier
                .background(YrColors.colorBackgroundBase)
                .padding(bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows follow enum declaration order. None is filtered out, so it can never be picked
        // here, and when selectedCategory is None no row shows as selected.
        ZendeskCategory.entries
            .filterNot { it == ZendeskCategory.None }
            .forEach { category ->
                val isSelected = category == selectedCategory
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable { onCategorySelected(onSelectCategory, category) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick null the radio button only shows state and takes no clicks
                    // itself, so each tap reaches a single handler, the row's clickable.
                    RadioButton(
                        selected = isSelected,
                        modifier = Modifier.width(56.dp),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = YrColors.colorFillActive,
                            unselectedColor = YrColors.colorStrokeSubtle,
                            disabledSelectedColor = YrColors.colorStrokeDisabled,
                            disabledUnselectedColor = YrColors.colorStrokeDisabled,
                        ),
                        onClick = null,
                    )
                    Text(
                        text = stringResource(ResourceIdMapper.toResourceId(category.title)),
                        style = YrTheme.typography.body,
                    )
                }
            }
    }
}

private fun onCategorySelected(
    onSelectCategory: (category: ZendeskCategory) -> Unit,
    category: ZendeskCategory,
) {
    // Forwards without comparing to the current selection, so tapping the already selected row
    // still invokes the callback.
    onSelectCategory(category)
}
