/*
 * Wraps any value as a success status with the fixed code -200.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

object SuccessStatusMapper : (Any) -> FacadeStatus<out Any> {
    override fun invoke(it: Any): FacadeStatus<out Any> {
        return FacadeStatus.success(it, -200)
    }
}
