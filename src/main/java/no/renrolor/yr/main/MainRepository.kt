/*
 * Exposes shortcut resolution and the service announcement as Rx streams for the main screen,
 * doing the work on the IO scheduler.
 */
package no.renrolor.yr.main

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxCompletable
import no.renrolor.yr.common.service.shortcut.ShortcutService
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yrcommon.oldarchitecthure.service.servicestatus.ServiceStatusService
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

class MainRepository @Inject constructor(
        private val serviceStatusService: ServiceStatusService,
        private val shortcutService: ShortcutService,
        private val languageProvider: LanguageProvider
) {

    /**
     * Wraps the suspending shortcut resolution in a Completable that runs on IO and reports
     * completion or error on the main thread.
     */
    fun resolveShortcuts(): Completable = rxCompletable { shortcutService
            .resolveShortcuts() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Requests the announcement for the current language code; there is no observeOn here, so
     * emissions are not moved to the main thread.
     */
    fun getServiceAnnouncement(): Maybe<ServiceAnnouncementDto> = serviceStatusService
            .getServiceAnnouncement(languageProvider.languageCode)
            .subscribeOn(Schedulers.io());

}
