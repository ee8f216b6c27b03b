/*
 * Unwraps a context chain to find the Activity beneath it.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // A non-wrapper base context ends the search empty.
    return null
}
