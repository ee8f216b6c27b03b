/*
 * Reads the AutoTextDto stored in an AutoTextDb, returning null when that field is null.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yrcommon.datasource.database.AutoTextDb

internal object AutoTextCacheDtoExtractor : (AutoTextDb) -> AutoTextDto? {
    override fun invoke(autoTextDb: AutoTextDb): AutoTextDto? {
        return autoTextDb.dto
    }
}
