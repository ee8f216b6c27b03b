package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.text.TextStyle

/**
 * YrComposableTheme builds this from one text color; as a data class, equality compares every
 * style.
 */
data class YrTypography(
    val hero1: TextStyle,
    val hero2: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val text1: TextStyle,
    val text2: TextStyle,
    val text3: TextStyle,
    val text4: TextStyle,
    val text5: TextStyle,
    val text6: TextStyle,
    val text7: TextStyle,
    val italic4: TextStyle,
    val tab1: TextStyle,
    val tab2: TextStyle,
    val tab3: TextStyle,
    val tab4: TextStyle,
    val tab5: TextStyle,
    val tab6: TextStyle,
)
