/*
 * Fetches a service announcement through a suspend API call bridged into RxJava. It emits the
 * announcement only when the response succeeded and carries a non-blank message; otherwise the
 * Maybe completes empty.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.servicestatus

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import timber.log.Timber

@Deprecated("Old architecture")
class ServiceStatusServiceImpl(private val yrApi: YrApi) : ServiceStatusService {
    override fun getServiceAnnouncement(languageCode: String): Maybe<ServiceAnnouncementDto> {
        Timber.d("Checking for SAO")
        // rxSingle runs the suspend call on subscription, and a thrown exception reaches the
        // subscriber as an error rather than an empty result.
        return rxSingle { yrApi.getServiceAnnouncementSuspend(languageCode) }.flatMapMaybe { response ->
            Maybe.create { emitter: MaybeEmitter<ServiceAnnouncementDto> ->
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null && !responseBody.message.isNullOrBlank()) {
                        emitter.onSuccess(responseBody)
                    } else {
                        emitter.onComplete()
                    }
                } else {
                    emitter.onComplete()
                }
            }
        }
    }
}
