package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * notificationList defaults to an empty list, so it is never null.
 */
data class ExtremeWeatherDtoWrapper(
    @c_2("notifications")
    val notificationList: List<NotificationDto> = emptyList(),
)
