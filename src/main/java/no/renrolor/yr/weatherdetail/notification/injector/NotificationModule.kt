package no.renrolor.yr.weatherdetail.notification.injector

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import no.renrolor.yr.weatherdetail.notification.NotificationRouter
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Module
class NotificationModule {
    /**
     * No scope annotation, so each injection builds a new NotificationRouter from the current
     * activity.
     */
    @Provides
    fun provideRouter(activity: FragmentActivity, languageProvider: LanguageProvider): NotificationRouter =
            NotificationRouter(activity, languageProvider)
}
