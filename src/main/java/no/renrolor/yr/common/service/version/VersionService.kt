/*
 * Rx contract that reports whether the installed app version is too old.
 */
package no.renrolor.yr.common.service.version

import io.reactivex.Single

@Deprecated("Old architecture")
interface VersionService {
    fun isVersionTooOld(): Single<Boolean>
}
