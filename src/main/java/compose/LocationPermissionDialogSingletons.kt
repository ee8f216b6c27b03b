/*
 * Holds reusable composable lambdas for the location permission dialog: an action label, an icon,
 * a title and a message. Each one reads its string or drawable from resources, and the label and
 * icon share the logo primary colour. As properties of an object they are single instances, so
 * they can be passed as slot content without being rebuilt.
 */
package compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import resources.R
import yr.theme.YrTheme

internal object LocationPermissionDialogSingletons {
    /**
     * It has a RowScope receiver so it can be placed directly as the content of a button row.
     */
    val lambdaTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.location_permission_action),
            color = YrColors.colorLogoPrimaryBgRest,
            style = YrTheme.typography.label
        )
    }

    val lambdaIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.location_permission_icon),
            contentDescription = null,
            tint = YrColors.colorLogoPrimaryBgRest
        )
    }

    val lambdaTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.location_permission_title),
            style = YrTheme.typography.title
        )
    }

    val lambdaMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.location_permission_message),
            style = YrTheme.typography.body
        )
    }

    /**
     * Renders LocationPermissionDialog with two no-op callbacks.
     */
    private val lambdaButtons: @Composable () -> Unit = {
        LocationPermissionDialog({}, {})
    }
}
