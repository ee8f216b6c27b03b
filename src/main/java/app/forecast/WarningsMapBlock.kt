/*
 * Returns the given warnings unchanged; invoke is not operator, so call it by name.
 */
package app.forecast

import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsMapBlock {
    fun invoke(it: WarningsDto) = it
}
