/*
 * Shows the observations error state as a card with 8dp rounded corners on a muted blue
 * background. Its body comes from ObservationsErrorComposables.cardContentLambda.
 */
package app.observations

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors

@Composable
fun ObservationsErrorView() {
    Card(
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundMutedCoreBlue),
        shape = RoundedCornerShape(8.dp),
        content = ObservationsErrorComposables.cardContentLambda
    )
}
