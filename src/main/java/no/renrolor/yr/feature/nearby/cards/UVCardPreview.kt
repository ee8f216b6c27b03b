/*
 * Renders UVCard with a UVBO holding one interval at the current time with value 3f, a UVLink of
 * two empty strings and a trailing true flag; intent is a no-op.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import java.time.ZonedDateTime
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.UvInterval

@DevicePreviews
@Composable
fun UVCardPreview() {
    UVCard(
        uv = UVIndexBO.UVBO(
            listOf(
                UvInterval(
                    ZonedDateTime.now(), "", "I dag kl 14", 3f
                )
            ), UVLink("", ""), true
        ),
        intent = {}
    )
}
