/*
 * Converts a Retrofit notifications response into a success status carrying its body and HTTP
 * code, or throws APIException with that code otherwise.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import retrofit2.Response

private object NotificationStatusMapper : (Response<NotificationsWrapperDto>) -> FacadeStatus<NotificationsWrapperDto> {
    override fun invoke(response: Response<NotificationsWrapperDto>): FacadeStatus<NotificationsWrapperDto> {
        if (!response.isSuccessful) {
            throw APIException(response.code(), null)
        }
        // A successful response whose body is null throws NullPointerException here.
        return FacadeStatus.success(response.body()!!, response.code())
    }
}
