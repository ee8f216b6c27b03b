/*
 * Holds the top bar's icon content as composable lambdas stored once in an object, so every
 * recomposition passes the same lambda instance to IconButton. Each lambda pairs an icon painter
 * with a matching content description and the base text tint.
 */
package history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import history.HistoryIcons
import history.HistoryStrings

internal object HistoryTopBarSingletons {

    /**
     * Shown when edit mode is off. It uses the edit icon and the edit string.
     */
    val topBarIconLambda: @Composable () -> Unit = {
        Icon(
            contentDescription = stringResource(id = HistoryStrings.edit),
            tint = YrColors.colorTextBase,
            painter = painterResource(id = HistoryIcons.edit),
        )
    }

    private val editModeOffLambda: @Composable () -> Unit = {
        HistoryTopBar(editMode = false) { }
    }

    /**
     * Shown when edit mode is on. It uses the done icon and the done string as its description.
     */
    val alternateIconLambda: @Composable () -> Unit = {
        Icon(
            contentDescription = stringResource(id = HistoryStrings.done),
            tint = YrColors.colorTextBase,
            painter = painterResource(id = HistoryIcons.done),
        )
    }

    private val editModeOnLambda: @Composable () -> Unit = {
        HistoryTopBar(editMode = true) { }
    }
}
