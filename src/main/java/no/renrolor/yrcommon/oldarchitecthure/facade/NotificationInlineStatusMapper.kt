/*
 * Converts a Retrofit notifications response into a success status carrying its body and HTTP
 * code, or throws APIException for a non-successful response.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import retrofit2.Response

private object NotificationInlineStatusMapper : (Response<NotificationsWrapperDto>) -> FacadeStatus<NotificationsWrapperDto> {
    override fun invoke(it: Response<NotificationsWrapperDto>): FacadeStatus<NotificationsWrapperDto> {
        if (!it.isSuccessful) {
            throw APIException(it.code(), null)
        }
        // A successful response whose body is null throws NullPointerException here.
        return FacadeStatus.success(it.body()!!, it.code())
    }

}
