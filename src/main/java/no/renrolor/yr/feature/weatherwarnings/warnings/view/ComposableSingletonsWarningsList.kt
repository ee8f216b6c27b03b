/*
 * Holds fixed composable lambdas for the warnings list, built once so they can be reused from
 * WarningsList. They supply a back-arrow icon, two capitalised section headings and a preview of
 * the list.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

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
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yrcommon.utils.extensions.capitalized

/**
 * Shared composable lambdas for WarningsList.kt.
 */
@PublishedApi
internal object `ComposableSingletons$WarningsListKt` {
  /**
   * The arrow icon is tinted onBackground, and its accessibility label is the close string, not a
   * back label.
   */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.icon_arrow_navigation_24dp),
      contentDescription = stringResource(id = R.string.accessibility_close),
      tint = YrTheme.colors.onBackground
    )
  }

  /**
   * Heading for the ongoing section, with 8dp padding below it to separate it from the first row.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.ongoing).capitalized(),
      modifier = Modifier.padding(bottom = 8.dp),
      style = YrTheme.typography.h3
    )
  }

  /**
   * Uses the same h3 style as the ongoing heading but with a line height of 24sp.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(id = R.string.expected).capitalized(),
      modifier = Modifier.padding(bottom = 8.dp),
      style = YrTheme.typography.h3.copy(lineHeight = 24.sp)
    )
  }

  /**
   * Preview with one mock warning for a fixed place name and callbacks that do nothing.
   */
  internal val lambda_4: @Composable () -> Unit = @Composable {
    WarningsList(
      "Hønefoss",
      listOf(warningMock),
      { _, _ -> },
      { }
    )
  }
}
