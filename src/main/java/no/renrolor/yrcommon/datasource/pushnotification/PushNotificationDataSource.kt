/*
 * Turns a daily-forecast request into one push subscription call on the API.
 */
package no.renrolor.yrcommon.datasource.pushnotification

import javax.inject.Inject
import javax.inject.Singleton
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.DailyForecastDto
import no.renrolor.yr.domain.dto.DailyForecastSubscriptionDto
import no.renrolor.yr.domain.dto.SubscriptionDto
import retrofit2.Response

@Singleton
class PushNotificationDataSource @Inject constructor(private val yrApi: YrApi) {

    /**
     * Builds one DailyForecastSubscriptionDto per location id, each with the request's hour and
     * time zone and false as its fourth argument. Two location ids give two entries; the final
     * list argument is always empty.
     */
    suspend fun subscribe(dailyForecastDto: DailyForecastDto): Response<Void> =
        yrApi.subscribePush(SubscriptionDto(dailyForecastDto.pushToken, dailyForecastDto.language, dailyForecastDto.platformType,
            dailyForecastDto.locationIds.map { DailyForecastSubscriptionDto(dailyForecastDto.hour, dailyForecastDto.timeZone, it, false) }, emptyList()))
}
