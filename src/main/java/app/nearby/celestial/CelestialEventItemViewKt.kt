/*
 * Shows a full-width, centered item with an icon and a title 8dp apart, and an optional subtitle
 * below them. The outer column replaces its children's semantics with a single content
 * description, so screen readers announce the whole item once.
 */
package app.nearby.celestial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

@Composable
public fun CelestialEventItemView(
  iconResource: Int,
  iconTint: Color,
  title: String,
  subtitle: String? = null,
  textColor: Color = AppColors.textPrimary,
): Unit {
  Column(
    modifier = Modifier.fillMaxWidth().clearAndSetSemantics {
      // The spoken text joins title and subtitle with one space, so "Moon" and "Full" become "Moon
      // Full". With a null subtitle, the text is the title alone.
      contentDescription = if (subtitle != null) (title + " ") + subtitle else title
    },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    content = {
      Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
          Icon(painterResource(iconResource), null, tint = iconTint)
          Text(title, color = textColor, style = AppTheme.typography.titleMedium)
        },
      )
      if (subtitle != null) {
        // The subtitle sits outside the inner column, so the 8dp spacing does not apply to it, and
        // it sits directly below the title.
        Text(subtitle, color = textColor, style = AppTheme.typography.bodyMedium)
      }
    },
  )
}
