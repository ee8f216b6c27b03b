package no.renrolor.innlogging.androidservice.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import no.renrolor.innlogging.library.R

/**
 * Activity shown as a dialog telling the user that they are already logged in.
 * The OK button closes it.
 */
internal class AlreadyLoggedInDialog : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.already_logged_in_dialog)
        // OK only finishes this activity and sets no result for the caller.
        findViewById<Button>(R.id.ok).setOnClickListener { finish() }
    }
}
