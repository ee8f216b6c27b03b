/*
 * Carries extra login URL parameters as a parcelable string-to-string map, empty by default.
 */
package no.renrolor.innlogging.androidservice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalUrlParameters(val parameters: HashMap<String, String> = HashMap()) : Parcelable
