/*
 * Renders a filled button in the library's blue with white text. It shows the title upper-cased at
 * 13 sp and passes clicks straight to the caller's onClick.
 */
package no.renrolor.yr.library.commonui.views

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import no.renrolor.yr.library.commonui.R

@Composable
fun FlatButton(title: String, modifier: Modifier, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.blue),
            contentColor = colorResource(R.color.white)
        ),
        content = {
            Text(
                text = title.uppercase(),
                fontSize = 13.sp
            )
        }
    )
}
