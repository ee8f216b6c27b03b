/*
 * Lists the pages that can serve as start page, each with a string key for its label.
 */
package app.settings

import strings.StringKey

enum class StartPage(val textResource: StringKey) {
    Sky(StringKey.TabSky),
    Table(StringKey.TabTable),
    Graph(StringKey.TabGraph),
    LocationList(StringKey.PreferenceStartScreenList)
}
