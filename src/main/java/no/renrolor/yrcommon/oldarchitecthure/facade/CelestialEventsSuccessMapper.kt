/*
 * Wraps any value as a success status with the fixed code -200.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

object CelestialEventsSuccessMapper : (Any) -> FacadeStatus<Any> {
    override fun invoke(o: Any): FacadeStatus<Any> {
        return FacadeStatus.success(o, -200)
    }
}
