/*
 * Draws a weather warning's severity section in Compose. WarningSeverities stacks one
 * WarningSeverity row per danger level, with a 4 dp gap after each row, and then adds a help link
 * when help text is present. Each row shows an 18 dp coloured square, with a check mark if the
 * level is selected, followed by the level's description. The two previews take their data from
 * the first severity section in warningMock.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentSeverity
import no.renrolor.yr.domain.bo.warnings.WarningContentDangerLevel
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun WarningSeverities(
  severitiesContent: WarningContentSeverity,
  navigationIntent: (NavigationIntent) -> Unit,
) {
  Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // A null or empty dangerLevels list draws no rows. The spacer also follows the last row, so it
    // sits above the help link.
    severitiesContent.dangerLevels?.forEach { content ->
      WarningSeverity(content)
      Spacer(modifier = Modifier.height(4.dp))
    }
    // navigationIntent is passed straight through, so the link's taps are handled by the caller.
    severitiesContent.helpText?.let { WarningLink(it.annotatedString(), navigationIntent) }
  }
}

@Composable
fun WarningSeverity(content: WarningContentDangerLevel) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .size(18.dp)
        .background(colorResource(AndroidColorMapper.map(content.severity.warningColor)))
        .border(1.dp, colorResource(R.color.theme_divider)),
    ) {
      if (content.selected) {
        // EXTREME uses the white check icon, and every other severity uses the default one.
        val icon = when (content.severity) {
          Severity.EXTREME -> ImageVector.vectorResource(R.drawable.icon_check_white)
          else -> ImageVector.vectorResource(R.drawable.icon_check)
        }
        // The description doubles as the accessibility label; when it is null, the icon has none.
        Image(imageVector = icon, contentDescription = content.description)
      }
    }

    // A null description shows as empty text, so the row still lays out next to the square.
    val severityText = content.description ?: ""

    val textStyle = when {
      // Disabled levels get italic type and the disabled colour, while enabled ones use text4 and
      // the warning text colour.
      content.disabled -> YrTheme.typography.italic4
      else -> YrTheme.typography.text4
    }

    val textColor = when {
      content.disabled -> colorResource(R.color.theme_disable_severity)
      else -> colorResource(R.color.theme_text_warning)
    }

    Text(text = severityText,
      modifier = Modifier.padding(start = 8.dp),
      style = textStyle,
      color = textColor,
    )
  }
}

@Composable
@Preview
fun PreviewWarningSeverity() {
  // The cast throws if warningMock has no severity section, because a null result cannot be cast
  // to the non-null type.
  val severitySection = warningMock.content?.firstOrNull { it is WarningContentSeverity } as WarningContentSeverity

  WarningSeverity(
    content = severitySection.dangerLevels!![0]
  )
}

@Composable
@Preview
fun PreviewSeverities() {
  val severitySection = warningMock.content?.firstOrNull { it is WarningContentSeverity } as WarningContentSeverity

  // The empty trailing lambda ignores navigation in the preview.
  WarningSeverities(
    severitySection
  ) {}
}
