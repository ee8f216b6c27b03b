/*
 * Exposes the outcome of a version check as a flow of VersionResultBO. RequestHelper wraps a call
 * to VersionDataSource in a DataResult. Each result is then mapped together with the platform's
 * version code.
 */
package no.renrolor.yrcommon.repository.version

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.version.VersionResultBO
import no.renrolor.yr.domain.dto.VersionDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.version.VersionDataSource
import no.renrolor.yrcommon.mapper.version.VersionBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformService

@Singleton
class VersionRepository @Inject constructor(
    private val versionDataSource: VersionDataSource,
    private val requestHelper: RequestHelper,
    private val versionBOMapper: VersionBOMapper,
    private val platformService: PlatformService,
) {
    /**
     * The identity mapper leaves the VersionDto as the data source returned it, and bypassCache is
     * set to true.
     */
    private fun getVersionDtoFlow(): Flow<DataResult<VersionDto>> = requestHelper.tryRequestFlow(
        tag = "Version",
        bypassCache = true,
        mapper = { it },
        webRequest = {
            versionDataSource.getVersion()
        }
    )

    val versionResultFlow: Flow<VersionResultBO> =
        getVersionDtoFlow().map {
            // Every DataResult goes to the mapper, whatever its state, and versionCode() is read
            // again on each emission.
            versionBOMapper.map(it, platformService.versionCode())
        }
}
