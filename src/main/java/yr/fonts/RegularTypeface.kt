package yr.fonts

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import no.renrolor.yr.R

/** The app's regular text face (the variable font that YrTypography's body styles use), for drawing on a native canvas. */
@Composable
fun regularTypeface(): Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.variable_font)
