package no.renrolor.yr.common.util.theme

import android.content.Context
import android.util.TypedValue

/** Reads theme attributes of a context. */
object ThemeAttributes {
    /** The resource id that [attr] points to in the context's theme (0 when the theme doesn't set it). */
    fun resolveAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }
}
