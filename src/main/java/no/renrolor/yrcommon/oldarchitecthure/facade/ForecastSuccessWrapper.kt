/*
 * Wraps any value in a success status with code -200.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

private object ForecastSuccessWrapper : (Any) -> FacadeStatus<*> {
    override fun invoke(it: Any) = FacadeStatus.success(it, -200)
}
