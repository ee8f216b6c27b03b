/*
 * Wraps any value as a success-but-outdated status, taking the code from t when it is an
 * APIException and -400 otherwise.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

class NowcastOutdatedMapper(private val t: Throwable) : (Any) -> FacadeStatus<out Any> {
    override fun invoke(data: Any): FacadeStatus<Any> {
        return FacadeStatus.successButOutdated(
                data,
                (t as? APIException)?.statusCode ?: -400)
    }
}
