/*
 * Holds the support-form state as a StateFlow of ZendeskBO and turns intents into state changes.
 * Selecting a category updates state at once. Submit launches a coroutine that sets isSubmitting
 * and builds a CreateRequest tagged with the currently selected category, with device details
 * appended to its description. It then sets an anonymous identity carrying the user's email and
 * sends the request through the Zendesk SDK. The SDK callback later clears isSubmitting and sets
 * either hasSubmitted or failedToSubmit, so a category chosen before submitting is what ends up in
 * the tags.
 */
package support

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import feature.feedback.ZendeskBO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ZendeskRepository
import zendesk.core.AnonymousIdentity
import zendesk.core.Identity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.ProviderStore
import zendesk.support.Request
import zendesk.support.Support

class ZendeskViewModel(
    private val zendeskRepository: ZendeskRepository,
) : ViewModel() {

    /**
     * Starts from ZendeskBO's defaults until an intent changes it.
     */
    private val mutableState: MutableStateFlow<ZendeskBO> = MutableStateFlow(
        ZendeskBO()
    )

    val state: StateFlow<ZendeskBO> = mutableState.asStateFlow()

    fun onIntent(intent: ZendeskIntent) {
        when (intent) {
            is ZendeskIntent.Submit -> viewModelScope.launch {
                submitZendeskRequest(intent)
            }

            is ZendeskIntent.SelectCategory -> mutableState.update {
                it.copy(selectedCategory = intent.category)
            }
        }
    }

    private suspend fun submitZendeskRequest(intent: ZendeskIntent.Submit) {
        // The flag is raised before any SDK work, so observers see progress even if building the
        // request fails.
        mutableState.update {
            it.copy(isSubmitting = true)
        }
        // Only errors thrown while building and dispatching land here, including a
        // NullPointerException from the non-null assertion on the provider; errors reported later
        // by the SDK arrive through onError.
        try {
            val request: CreateRequest = createZendeskRequest(intent)
            val zendeskIdentity: Identity = AnonymousIdentity.Builder()
                .withEmailIdentifier(intent.email)
                .build()
            Zendesk.INSTANCE.setIdentity(zendeskIdentity)
            val provider: ProviderStore? = Support.INSTANCE.provider()
            provider!!
                .requestProvider()
                .createRequest(request, object : ZendeskCallback<Request>() {

                    // update retries a compare-and-set until it applies, so these writes do not
                    // depend on which thread the SDK calls back on.
                    override fun onSuccess(createRequest: Request?) {
                        mutableState.update { it.copy(isSubmitting = false, hasSubmitted = true) }
                    }

                    override fun onError(errorResponse: ErrorResponse) {
                        mutableState.update {
                            it.copy(isSubmitting = false, failedToSubmit = true)
                        }
                    }
                })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableState.update { it.copy(isSubmitting = false, failedToSubmit = true) }
        }
    }

    /**
     * Reads state.value at call time, so the tag reflects the category selected when Submit is
     * handled.
     */
    private suspend fun createZendeskRequest(intent: ZendeskIntent.Submit): CreateRequest {
        val request = CreateRequest()
        request.subject = intent.subject
        request.description = intent.description
        request.tags = listOf(
            "yr-app",
            "yr-android",
            state.value.selectedCategory.tag
        )
        // Device and app details appended to the description for support
        val deviceInfo = StringBuilder("Device-info:")
            .append("\n OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})")
            .append("\n OS API Level: ${Build.VERSION.SDK_INT}")
            .append("\n Device: ${Build.DEVICE}")
            .append("\n Model (and Product): ${Build.MODEL} (${Build.PRODUCT})")
            .append("\n App version: 6.6.0 (1100009061) production")
            .append("\n App launcher: ${zendeskRepository.appLauncher()}")
            .append("\n ${zendeskRepository.additionalInfo()}")
            .toString()
        // The user's text comes first, then a blank line and the device block; for example, "Hi"
        // becomes "Hi\n\nDevice-info:\n OS Version: …".
        request.description = "${request.description}\n\n${deviceInfo}"

        return request
    }


}
