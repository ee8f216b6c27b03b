/*
 * Holds three fixed composable lambdas in one object: a navigation arrow icon tinted with the
 * theme's onBackground colour, the mock warning shown in a WarningView titled "Farevarsler", and a
 * single WarningContentListItem with sample text.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Shared composable lambdas for WarningView.kt.
 */
@PublishedApi
internal object `ComposableSingletons$WarningViewKt` {
  /**
   * Navigation arrow, announced as "close" to accessibility services.
   */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    // The content description is looked up with stringResource, so it follows the device locale.
    Icon(
      painter = painterResource(id = R.drawable.icon_arrow_navigation_24dp),
      contentDescription = stringResource(id = R.string.accessibility_close),
      tint = YrTheme.colors.onBackground
    )
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
    // Renders the mock warning with both callbacks as no-ops.
    WarningView(
      warningMock,
      "Farevarsler",
      { },
      { }
    )
  }

  internal val lambda_3: @Composable () -> Unit = @Composable {
    // This text is a literal rather than a string resource, so it stays the same in every locale.
    WarningContentListItem("TEST TEST TEST Fare for overvann i tettbygde områder")
  }
}
