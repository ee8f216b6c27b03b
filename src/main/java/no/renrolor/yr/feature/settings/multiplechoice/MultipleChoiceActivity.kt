/*
 * Hosts a multiple-choice settings screen. It tints the status bar by night mode and passes the
 * integer type from its launch intent into a new MultipleChoiceFragment's arguments. Back presses
 * go to that fragment's dismiss, not the default finish.
 */
package no.renrolor.yr.feature.settings.multiplechoice

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration
import no.renrolor.yr.library.commonui.extensions.setStatusBarColor

@AndroidEntryPoint
class MultipleChoiceActivity : Hilt_MultipleChoiceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar color depends on night mode
        val statusBarColor =
            if (resources.getBoolean(R.bool.isNightMode)) "#171B20" else "#888888"
        setStatusBarColor(Color.parseColor(statusBarColor))

        // This runs only on first creation, because on recreation the restored fragment keeps its
        // own arguments.
        if (savedInstanceState == null) {
            // A missing extra gives 0. The same key is reused, so the fragment reads the value
            // back from its arguments.
            val type = intent.getIntExtra("BUNDLE_ID_TYPE", 0)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MultipleChoiceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("BUNDLE_ID_TYPE", type)
                    }
                })
                .commitAllowingStateLoss()
        }
    }

    // Override fun attachBaseContext and attach language to context so that language strings are properly updated
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.attachLanguageToConfiguration())
    }

    // Back is handled by the fragment's own dismiss
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(android.R.id.content) as? MultipleChoiceFragment)?.dismiss()
    }
}
