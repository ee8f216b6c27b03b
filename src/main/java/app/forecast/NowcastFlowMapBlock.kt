/*
 * Returns the given nowcast unchanged; invoke is not operator, so call it by name.
 */
package app.forecast

import no.renrolor.yr.domain.dto.NowcastDto

class NowcastFlowMapBlock {
    fun invoke(it: NowcastDto) = it
}
