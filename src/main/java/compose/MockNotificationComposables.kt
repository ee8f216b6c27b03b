/*
 * Builds a fixed sample notification card. It has a header row with two tinted icons around the
 * "Yr" label, a place title, a localized body line and a row of four forecast values. The card
 * body is a private extension on ColumnScope, and the only way to reach it from outside the object
 * is cardContentLambda. A second private lambda wraps a call to MockNotification.
 */
package compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import commonui.R
import yr.theme.YrTheme

internal object MockNotificationComposables {
    @Composable
    private fun ColumnScope.mockNotificationCardContent() {
        // The inner Column insets everything by 16 dp on all sides, inside whatever ColumnScope
        // the caller supplies.
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.ic_header_leading),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = YrColors.colorTextBase,
                )
                // The 6 dp padding on each side keeps the label apart from both 14 dp icons.
                Text(
                    text = "Yr",
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                    style = YrTheme.typography.body,
                )
                Icon(
                    painterResource(R.drawable.ic_header_trailing),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = YrColors.colorTextBase,
                )
            }
            Text(
                text = "Oslo",
                modifier = Modifier.padding(vertical = 4.dp),
                style = YrTheme.typography.headline,
            )
            Text(
                text = stringResource(R.string.mock_notification_text),
                modifier = Modifier.padding(bottom = 8.dp),
                style = YrTheme.typography.body,
            )
            // Each value is a fixed string with its unit included. ForecastIconText is called once
            // per icon–value pair, laid out left to right.
            Row(verticalAlignment = Alignment.CenterVertically) {
                ForecastIconText(R.drawable.ic_min_temperature, "2°")
                ForecastIconText(R.drawable.ic_max_temperature, "9°")
                ForecastIconText(R.drawable.ic_precipitation, "0.0 mm")
                ForecastIconText(R.drawable.ic_wind, "2 m/s")
            }
        }
    }

    @Composable
    private fun mockNotificationPreview() {
        MockNotification()
    }

    /**
     * This public handle runs the private card content inside the caller's own ColumnScope
     * receiver, such as a Column or a Card body.
     */
    val cardContentLambda: @Composable ColumnScope.() -> Unit = { mockNotificationCardContent() }

    private val previewLambda: @Composable () -> Unit = { mockNotificationPreview() }
}
