/*
 * Returns the given aurora data unchanged, acting as an identity step.
 */
package repository.nearby

import no.renrolor.yr.domain.dto.AuroraDto

@Suppress("FunctionName")
private suspend fun AuroraFetchContinuation(
    someData: AuroraDto,
): AuroraDto = someData
