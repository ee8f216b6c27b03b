/*
 * Starts the notifications web request: it builds a URL with getNotificationsURL and passes it
 * with the language to the facade's forecastWebService, returning that call's source of the raw
 * Retrofit response.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getNotificationsURL
import retrofit2.Response
import java.net.URISyntaxException

private class NotificationsWebRequest(private val location: LocationDto, private val facade: ForecastFacadeImpl, private val language: String) : (LocationDto) -> SingleSource<Response<NotificationsWrapperDto>> {
    override fun invoke(it: LocationDto): SingleSource<Response<NotificationsWrapperDto>> {
        // A null URL for the argument aborts with URISyntaxException thrown from invoke, using the
        // constructor location's URL, or an empty string, as the input text.
        if (getNotificationsURL(it) == null) {
            throw URISyntaxException(getNotificationsURL(location) ?: "", "Invalid URL")
        }
        // The URL is computed again here from the constructor's location, and !! throws
        // NullPointerException if that result is null.
        return facade.forecastWebService.getNotification(getNotificationsURL(location)!!, language)
    }
}
