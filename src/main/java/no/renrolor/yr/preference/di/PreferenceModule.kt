/*
 * Supplies PreferenceRouter objects for the activity given at construction, a new one on each
 * call.
 */
package no.renrolor.yr.preference.di

import android.app.Activity
import dagger.Module
import dagger.Provides
import no.renrolor.yr.preference.PreferenceRouter

@Module
class PreferenceModule(private val activity: Activity) {

    @Provides
    fun provideRouter() = PreferenceRouter(activity)
}
