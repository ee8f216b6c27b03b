/*
 * Sends a URI on as a view intent and closes the current activity. It either launches the intent,
 * with optional navigation data attached, or returns the intent as the result when the starting
 * intent asked for one.
 */
@file:JvmName("ActivityExtensionsKt")

package no.renrolor.innlogging.library.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.navigation.withLoginNavigation

fun AppCompatActivity.startAndFinish(uri: Uri, navigationModel: LoginNavigation? = null) {
    // The extra defaults to false, so an activity started without it launches the URI itself.
    val returnResult = intent.getBooleanExtra("no.renrolor.innlogging.returnResult", false)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    if (!returnResult) {
        navigationModel?.let {
            intent.withLoginNavigation(it)
        }
        startActivity(intent)
    } else {
        // In result mode navigationModel is not attached; the caller gets the bare view intent.
        setResult(Activity.RESULT_OK, intent)
    }
    finish()
}
