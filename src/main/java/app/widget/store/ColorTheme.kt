/*
 * Lists widget colour themes, each paired with a string id.
 */
package app.widget.store

enum class ColorTheme(val id: String) {
    FollowSystem("follow_system"),
    Light("light"),
    Dark("dark");
}
