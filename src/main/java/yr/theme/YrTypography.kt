/*
 * Holds the app's text styles as fixed ramps and exposes many role names, each returning one ramp
 * style. The role getters have no backing field, so they return the same TextStyle object the ramp
 * property holds. A copy() with a new ramp style therefore changes every role that points at it.
 * Being a data class, two instances with equal styles compare equal, and copy() can swap single
 * ramp entries.
 */
package yr.theme

import androidx.compose.ui.text.TextStyle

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
) {
    /**
     * Role names the screens read, each one of the three ramps above: body text is text4, titles
     * h3, captions text5, labels h5, numbers the tabular tab styles.
     */
    val body: TextStyle get() = text4
    val title: TextStyle get() = h3
    val caption: TextStyle get() = text5
    val label: TextStyle get() = h5
    val bodyMedium: TextStyle get() = text4
    val bodySmall: TextStyle get() = text5
    /**
     * heading and headlineSmall both resolve to h2, which is bold at 22sp, one step above the h3
     * used by title and header.
     */
    val heading: TextStyle get() = h2
    val bodyLarge: TextStyle get() = text3
    val button: TextStyle get() = h4
    val detail: TextStyle get() = text6
    val titleMedium: TextStyle get() = h4
    val labelSmall: TextStyle get() = text6
    val labelLarge: TextStyle get() = h4
    /**
     * bodyStrong and bodyBold are h4, which is bold at 16sp. That is the same size and line height
     * as body's text4, and they differ only in weight, 700 against 500.
     */
    val bodyStrong: TextStyle get() = h4
    val bodyBold: TextStyle get() = h4
    val body01: TextStyle get() = text4
    val valueLabel: TextStyle get() = text5
    val subtitle: TextStyle get() = text5
    val headline: TextStyle get() = h1
    /**
     * Value roles use tab styles so digits keep equal widths as numbers change. valueLarge steps
     * up to tab2 at 22sp.
     */
    val valueMedium: TextStyle get() = tab4
    val titleStyle: TextStyle get() = h3
    val textStyle: TextStyle get() = text4
    val linkStyle: TextStyle get() = text4
    val bodyStyle: TextStyle get() = text4
    val bodyRegular: TextStyle get() = text4
    val body02B: TextStyle get() = h5
    val xsBold: TextStyle get() = h5
    val xs: TextStyle get() = text6
    val valueText: TextStyle get() = tab4
    val valueStyle: TextStyle get() = tab4
    val valueLarge: TextStyle get() = tab2
    val topBarTitle: TextStyle get() = h4
    /**
     * timeLabel is tab5, the tabular twin of caption's text5 at 13sp with an 18sp line height.
     */
    val timeLabel: TextStyle get() = tab5
    val snackbarMessage: TextStyle get() = text5
    val sectionHeader: TextStyle get() = h4
    val mutedStyle: TextStyle get() = text5
    val link: TextStyle get() = text4
    val headlineSmall: TextStyle get() = h2
    val headingSmall: TextStyle get() = h4
    val headerSubHeadline: TextStyle get() = text5
    val headerStyle: TextStyle get() = h3
    val header: TextStyle get() = h3
    val captionStyle: TextStyle get() = text5
    val buttonLabel: TextStyle get() = h4
    val bannerTitle: TextStyle get() = h4
}
