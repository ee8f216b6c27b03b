/*
 * Dagger builds a new OnBoardingRouter around the injected Activity each time one is requested.
 */
package no.renrolor.yr.onboarding.injector

import android.app.Activity
import dagger.Module
import dagger.Provides
import no.renrolor.yr.onboarding.OnBoardingRouter

@Module
class OnBoardingModule {

    @Provides
    fun provideRouter(activity: Activity) = OnBoardingRouter(activity)

}
