/*
 * Dark mode choices, each tied to a string key for its label.
 */
package app.settings

import strings.StringKey

enum class DarkMode(val textResource: StringKey) {
    FollowPlatform(StringKey.NightModeAuto),
    On(StringKey.NightModeOn),
    Off(StringKey.NightModeOff)
}
