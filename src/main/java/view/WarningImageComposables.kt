/*
 * Supplies a composable lambda for a SubcomposeAsyncImage loading slot that shows Loading at a
 * fixed 200 dp height while the image loads.
 */
package view

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import compose.Loading

object WarningImageComposables {

    /**
     * Kept as a value so it can be passed straight in as the slot argument; it forwards the scope
     * and loading state to WarningImage.
     */
    val warningImageLambda: @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit =
        { scope, state -> scope.WarningImage(state) }

    @Composable
    private fun SubcomposeAsyncImageScope.WarningImage(state: AsyncImagePainter.State.Loading) {
        Loading(modifier = Modifier.height(200.dp))
    }
}
