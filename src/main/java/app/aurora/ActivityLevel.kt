/*
 * Sealed activity levels, each passing its own text up to the shared title field.
 */
package app.aurora

sealed class ActivityLevel(val title: String) {
    data class VeryHigh(val text: String): ActivityLevel(text)
    data class High(val text: String): ActivityLevel(text)
    data class Moderate(val text: String): ActivityLevel(text)
    data class Less(val text: String): ActivityLevel(text)
    data class None(val text: String): ActivityLevel(text)
}
