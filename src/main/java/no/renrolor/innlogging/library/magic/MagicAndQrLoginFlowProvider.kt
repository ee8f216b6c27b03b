package no.renrolor.innlogging.library.magic

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Container for state streams which let the Magic and QR flows notify the login module.
 */
data class MagicAndQrLoginFlowProvider(
    val nextStepFlow: MutableSharedFlow<NextStep> = MutableSharedFlow(),
    val magicLoginHostDiscoveredFlow: MutableStateFlow<String?> = MutableStateFlow(null),
    val magicOrQrLoginCompleteFlow: MutableSharedFlow<Unit> = MutableSharedFlow(),
    val onMagicOrQrError: MutableSharedFlow<Exception> = MutableSharedFlow(),
    val onWebViewAborted: MutableSharedFlow<Unit> = MutableSharedFlow(),
)
