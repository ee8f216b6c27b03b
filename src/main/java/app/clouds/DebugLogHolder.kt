/*
 * Keeps one global logger; setLogger must run before getLogger, which otherwise throws.
 */
package app.clouds

lateinit var ycout: (String) -> Unit

object DebugLogHolder {
    fun getLogger(): (String) -> Unit = ycout
    fun setLogger(logger: (String) -> Unit) { ycout = logger }
}
