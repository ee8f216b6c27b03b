/*
 * Wraps a loaded value with a status and an optional message, so old-architecture observers can
 * tell success, stale data, loading, errors and location or network failures apart. Instances come
 * only from the companion factories.
 */
package no.renrolor.yr.common.livedata

@Deprecated(message = "Old architecture")
class Resource<T> private constructor(val status: Status, val data: T?, val message: String?, val index: Int? = null) {
    enum class Status { SUCCESS, SUCCESS_BUT_OLD, ERROR, LOADING, EMPTY, LOCATION_NOT_FOUND,NO_NETWORK_CONNECTION, UPDATE, INVALID_LOCATION }


    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> successButOld(data: T): Resource<T> {
            return Resource(Status.SUCCESS_BUT_OLD, data, null)
        }

        fun <T> update(data: T, indexToUpdate: Int): Resource<T> {
            return Resource(Status.UPDATE, data, null, indexToUpdate)
        }

        /**
         * Error and invalid-location results may still carry data, unlike empty, loading,
         * not-found and no-network results, whose data is always null.
         */
        fun <T> error(msg: String? = null, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> empty(msg: String? = null): Resource<T> {
            return Resource(Status.EMPTY, null, msg)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null)
        }

        fun <T> locationNotFound(): Resource<T> {
            return Resource(Status.LOCATION_NOT_FOUND, null, null)
        }

        fun <T> invalidLocation(message: String? = null, data: T? = null): Resource<T> {
            return Resource(Status.INVALID_LOCATION, data, message,null)
        }

        fun <T> noNetworkConnection(): Resource<T> {
            return Resource(Status.NO_NETWORK_CONNECTION, null, null)
        }

        /**
         * SUCCESS_BUT_OLD and UPDATE count as not successful here.
         */
        fun isSuccess(status: Status): Boolean {
            return status == Status.SUCCESS
        }
    }
}
