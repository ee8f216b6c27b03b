/*
 * Pulls the extreme link list out of a Retrofit response without throwing.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import no.renrolor.yr.domain.dto.ExtremeLinkDto
import retrofit2.Response

private object ExtremeListExtractor : (Response<ExtremeDtoWrapper>) -> List<ExtremeLinkDto> {
    override fun invoke(it: Response<ExtremeDtoWrapper>): List<ExtremeLinkDto> {
        val extremeList = it.body()?.extremeListWrapper?.extremeList
        // A non-2xx code, or a null body, wrapper or list, each yield an empty list.
        return if (!it.isSuccessful || extremeList == null) emptyList() else extremeList
    }
}
