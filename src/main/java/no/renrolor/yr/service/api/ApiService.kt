/*
 * Supplies the YrApi and VersionApi clients used for network access.
 */
package no.renrolor.yr.service.api

import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.api.YrApi

interface ApiService {
    val yrApi: YrApi
    val versionApi: VersionApi
}
