/*
 * Wraps a Material3 TopAppBar with a themed title and a container colour that defaults to
 * colorBackgroundLower. The navigation slot shows an IconButton with the shared icon lambda only
 * when a callback is supplied.
 */
package settings.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

/**
 * Top bar with a title and an optional navigation icon
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsTopBar(
    title: String,
    color: Color = AppColors.colorBackgroundLower,
    navigationIcon: (() -> Unit)? = null
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = AppTheme.typography.topBarTitle
            )
        },
        navigationIcon = {
            navigationIcon?.let {
                // When navigationIcon is null, the let is skipped and the slot emits nothing.
                IconButton(
                    onClick = it,
                    content = SettingsTopBarSingletons.iconLambda
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color)
    )
}
