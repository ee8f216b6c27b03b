package app.fonts

import app.resources.R

/** Font resources the profile icon names (the variable font from API 28, a static one before). */
object Fonts {
    val avatarLetterFont: Int = R.font.nrk_sans_variable
    val avatarLetterFontLegacy: Int = R.font.bold
}
