/*
 * Implements VersionService by calling the suspend version API inside rxSingle and comparing its
 * minimum against the injected versionCode.
 */
package no.renrolor.yr.common.service.version

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.api.VersionApi

class VersionServiceImpl(
    private val versionApi: VersionApi,
    private val versionCode: Int
) : VersionService {

    override fun isVersionTooOld(): Single<Boolean> {
        return rxSingle { versionApi.getMinimumVersionSuspend().body()!! }
            .flatMap {
                // Strict comparison: a minimum of 120 with versionCode 120 gives false, while 121
                // gives true.
                Single.just(it.appVersionMinimum > versionCode)
            }
    }
}
