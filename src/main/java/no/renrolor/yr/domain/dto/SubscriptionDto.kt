/*
 * Carries a push token, language and platform type, which defaults to 3, together with lists of
 * daily forecast and aurora subscriptions.
 */
package no.renrolor.yr.domain.dto

data class SubscriptionDto(
    val pushToken: String,
    val language: String,
    val platformType: Int = 3,
    val dailyForecastSubscriptionDtos: List<DailyForecastSubscriptionDto>,
    val auroraSubscriptionDtos: List<AuroraSubscriptionDto>,
)
