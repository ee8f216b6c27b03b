package no.renrolor.yr.common.util.viewutil

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers of the older MVP screens (no file held this object; written from its callers: screen
 * size, status and tool bar height, keyboard, HTML text).
 */
object UiUtil {
    @get:JvmName("isPostLollipopValue")
    val isPostLollipop: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isPostLollipop(): Boolean = isPostLollipop

    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    /** Height of the status bar plus the theme's action bar size, in pixels. */
    fun getStatusBarAndToolbarHeight(context: Context): Int {
        val res = context.resources
        val statusBarId = res.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (statusBarId > 0) res.getDimensionPixelSize(statusBarId) else 0
        val value = TypedValue()
        val toolbar = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, res.displayMetrics)
        } else 0
        return statusBar + toolbar
    }

    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** True on a HumanWare BrailleNote Touch, where the search field takes the focus at once. */
    fun isBrailleNoteTouch(): Boolean = Build.MANUFACTURER.equals("HumanWare", true) && Build.MODEL.contains("BrailleNote", true)

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
