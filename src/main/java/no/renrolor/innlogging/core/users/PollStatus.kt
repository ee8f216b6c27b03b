/*
 * Poll states, each read from and written as its @Json string by Moshi.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json

enum class PollStatus {
    @Json(name = "Initiated")
    INITIATED,

    @Json(name = "InProgress")
    IN_PROGRESS,

    @Json(name = "Ready")
    READY,

    @Json(name = "Aborted")
    ABORTED,
}
