/*
 * Groups day intervals under one header string; the list keeps the order it was given.
 */
package forecast

data class WeldeRioSection(
    val header: String,
    val dayIntervals: List<WeldeRioInterval>,
)
