package logging

import timber.log.Timber

/** The app's static logging front: every call goes to the trees planted in Timber. */
object Logger {
    /** A log destination; planted trees receive every call made through Logger. */
    abstract class Tree : Timber.Tree()

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun d(throwable: Throwable) = Timber.d(throwable)
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun e(throwable: Throwable, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
    fun error(throwable: Throwable, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
    fun error(throwable: Throwable) = Timber.e(throwable)
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
}
