/*
 * Draws a notification-style card. The card fills the width, has rounded corners, uses the theme
 * background and takes its elevation from a resource. Its body is
 * MockNotificationComposables.cardContentLambda. A small item pairs an icon with a label, and
 * showForecastIconText exposes it publicly.
 */
package compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

/**
 * Emits the icon and the text as siblings with no layout of its own, so the caller's container
 * arranges them. The icon has no content description, so accessibility services treat it as
 * decorative.
 */
@Composable
internal fun ForecastIconText(iconId: Int, text: String) {
    Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.colorTextBase,
    )

    val textStyle =
            AppTheme.typography.label
    Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp, end = 24.dp),
            style = textStyle,
    )
}

// Public entry point to ForecastIconText for the card content.
@Composable
fun showForecastIconText(iconId: Int, text: String) {
    ForecastIconText(iconId, text)
}

@Composable
fun MockNotification(modifier: Modifier = Modifier) {

    val cardShape = RoundedCornerShape(10.dp)
    // The elevation comes from a dimension resource, so it can differ by configuration without
    // code changes.
    val elevation = dimensionResource(R.dimen.notification_elevation)
    val cardColors = CardDefaults.cardColors(containerColor = AppColors.colorBackgroundBase)
    val elevationCard = CardDefaults.cardElevation(defaultElevation = elevation)
    Card(
            modifier = modifier.fillMaxWidth().padding(8.dp),
            shape = cardShape,
            colors = cardColors,
            elevation = elevationCard,
            content = MockNotificationComposables.cardContentLambda,
    )
}
