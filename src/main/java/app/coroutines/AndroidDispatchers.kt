/*
 * Builds Android Handlers, preferring asynchronous ones that sync barriers do not hold back, and
 * wraps them in coroutine dispatchers.
 */
package app.coroutines

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

@JvmField
val Main: MainDispatcher? = try {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    null
}

fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        // From API 28 the static createAsync is invoked reflectively with a null receiver. Below
        // that, the (Looper, Callback, Boolean) constructor is tried with true. Only
        // NoSuchMethodException falls back to a plain Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE,
                ).newInstance(
                    looper, null, true,
                )
            } catch (e: NoSuchMethodException) {
                // Constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }
}

fun createHandlerDispatcher(handler: Handler, name: String?): MainDispatcher =
    HandlerContext(handler, name)
