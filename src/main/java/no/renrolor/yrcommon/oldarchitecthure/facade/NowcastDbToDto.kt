/*
 * Unwraps the DTO held by a nowcast database record, throwing NullPointerException when that DTO
 * is null.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yrcommon.datasource.database.NowcastDb

internal object NowcastDbToDto : (NowcastDb) -> NowcastDto {
    override fun invoke(nowcastDb: NowcastDb) = nowcastDb.dto!!
}
