/*
 * Pairs the mapped result code with the URI returned in the result intent, if any.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri

data class LoginInteractionResult(
    val resultCode: LoginInteractionResultCode,
    val resultUri: Uri?
)
