/*
 * Hour format choices (follow platform, 24-hour or 12-hour), each with a label key.
 */
package app.settings

import strings.StringKey

enum class HourFormat(val textResource: StringKey) {
    FollowPlatform(StringKey.HourFormatAuto),
    Format24(StringKey.HourFormat_24),
    Format12(StringKey.HourFormat_12)
}
