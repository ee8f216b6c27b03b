/*
 * Forwards coroutine exceptions to the platform's uncaught-exception pre-handler on SDK 26 and 27,
 * finding it once by reflection and caching the result.
 */
package app.coroutines

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // uninitialized marker
    
    /**
     * The first call looks the method up and keeps it only if it is public and static. That
     * result, including null on failure, replaces the marker, so later calls reuse it.
     */
    private fun findUncaughtPreHandler(): Method? {
        val cached = _preHandler
        if (cached !== this) return cached as Method?
        val found = try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf { method ->
                Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)
            }
        } catch (cause: Throwable) {
            null
        }
        _preHandler = found
        return found
    }
    
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Outside SDK 26 to 27, or when no pre-handler is found, this handler passes the exception
        // nowhere.
        if (Build.VERSION.SDK_INT in 26..27) {
            // The static getter is called with a null receiver, and the returned handler receives
            // the current thread and the exception.
            val preHandler = findUncaughtPreHandler()?.invoke(null)
            if (preHandler is Thread.UncaughtExceptionHandler) {
                preHandler.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
