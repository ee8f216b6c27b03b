/*
 * Wraps any value as an outdated success; for example, an APIException with statusCode 503 gives
 * code 503, any other Throwable -400.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

class OutdatedFallbackMapperCopy(private val t: Throwable) : (Any) -> FacadeStatus<Any> {
    override fun invoke(data: Any): FacadeStatus<Any> {
        return FacadeStatus.successButOutdated(
                data,
                (t as? APIException)?.statusCode ?: -400)
    }
}
