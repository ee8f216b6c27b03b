/*
 * Runs the default-forecast save at most once per view model and reports its completion through a
 * cached LiveData status.
 */
package no.renrolor.yr.onboarding

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil

open class OnBoardingViewModel @Inject constructor(private val onBoardRepository: OnBoardRepository) : BaseViewModel() {

    private var saveDefaultForecastLiveData: MutableLiveData<Resource.Status>? = null

    fun defaultForecastSaved(): MutableLiveData<Resource.Status> {

        // Lazy creation means later calls, such as a re-observe after rotation, get the same
        // LiveData and do not start a second save.
        if(saveDefaultForecastLiveData == null) {

            saveDefaultForecastLiveData = MutableLiveData<Resource.Status>()

            val disposable = onBoardRepository.addDefaultForecast()
                .subscribe({
                    saveDefaultForecastLiveData?.postValue(Resource.Status.SUCCESS)
                },{
                    // A failure is also posted as SUCCESS, so observers carry on either way, and
                    // the error is only logged.
                    saveDefaultForecastLiveData?.postValue(Resource.Status.SUCCESS)
                    ErrorHandlingUtil.logError("On-boarding viewModel addDefaultForecast",it)
                })
            bindToLifeCycle(disposable)
        }

        // The cast only restates non-null: the field is set above and nothing clears it.
        return saveDefaultForecastLiveData as MutableLiveData<Resource.Status>
    }

}
