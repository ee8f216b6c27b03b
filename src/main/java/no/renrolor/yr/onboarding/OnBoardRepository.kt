/*
 * Saves the default forecasts for the device's language code and delivers the resulting history
 * entries on the main thread, with the work subscribed on the IO scheduler.
 */
package no.renrolor.yr.onboarding

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

open class OnBoardRepository @Inject constructor(
    private val languagueProvider: LanguageProvider,
    private val historyService: HistoryService
    ) {

    fun addDefaultForecast(): Single<List<HistoryDb>> {
        return historyService.addDefaultForecasts(languagueProvider.languageCode)
            .timeout(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
