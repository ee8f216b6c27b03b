package app.sky

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.yr.library.commonui.extensions.isTouchExplorationEnabled

/**
 * Whether TalkBack (touch exploration) is on; checkTalkback reads it again from the system.
 */
class AccessibilityRepository(private val context: Context) {
    private val _talkbackEnabled = MutableStateFlow(false)
    val talkbackEnabled: StateFlow<Boolean> = _talkbackEnabled.asStateFlow()

    fun checkTalkback() {
        _talkbackEnabled.value = context.isTouchExplorationEnabled()
    }
}
