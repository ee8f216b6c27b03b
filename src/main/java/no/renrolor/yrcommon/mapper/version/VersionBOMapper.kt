/*
 * Decides from the remote version result whether the local version code is still supported.
 */
package no.renrolor.yrcommon.mapper.version

import javax.inject.Inject

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.version.VersionResultBO
import no.renrolor.yr.domain.dto.VersionDto

class VersionBOMapper @Inject constructor() {
    fun map(versionDtoResult: DataResult<VersionDto>, versionCode: Int): VersionResultBO {
        return when (versionDtoResult) {
            is DataResult.Success -> versionDtoResult.data.appVersionMinimum.let {
                // Only a strictly higher minimum gives TooOld: minimum 120 with code 118 gives
                // TooOld, while 120 with 120 gives Valid.
                if (it > versionCode) {
                    VersionResultBO.TooOld
                } else {
                    VersionResultBO.Valid
                }
            }

            is DataResult.Loading -> VersionResultBO.Loading
            is DataResult.Empty -> VersionResultBO.Valid
            is DataResult.Error -> VersionResultBO.Valid
        }
    }
}
