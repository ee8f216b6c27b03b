/*
 * Wraps a result with its status, optional data, a response code and an optional throwable.
 * Instances come only from the three companion factories, and error results never carry data.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

@Deprecated("Old architecture")
class FacadeStatus<out T> private constructor(val status: Status, val data: T?, val responseCode: Int,val thowable: Throwable? = null) {
    companion object {
        /**
         * These codes are negative, so hasNetworkResponse returns false for them; for example,
         * CACHED gives -200 > 0, which is false.
         */
        const val CACHED = -200
        const val CLIENT_ERROR = -400
        const val CACHE_ERROR = -500

        fun <T> success(data: T, responseCode: Int): FacadeStatus<T> {
            return FacadeStatus(Status.SUCCESS, data, responseCode)
        }

        fun <T> successButOutdated(data: T, responseCode: Int): FacadeStatus<T> {
            return FacadeStatus(Status.OUTDATED, data, responseCode)
        }

        fun <T> error(t: Throwable, responseCode: Int): FacadeStatus<T> {
            return FacadeStatus(Status.ERROR, null, responseCode, t)
        }
    }

    enum class Status {
        SUCCESS, OUTDATED, ERROR
    }

    fun hasData() = data != null
    fun hasNetworkResponse() = responseCode > 0
    fun isOutdated() = status == Status.OUTDATED
}
