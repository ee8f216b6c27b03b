/*
 * Dark or light mode, parsed by Moshi from "dark" or "light".
 */
package no.renrolor.innlogging.library.logincolor

import com.squareup.moshi.Json

enum class ColorMode {
    @Json(name = "dark") DARK,
    @Json(name = "light") LIGHT,
}
