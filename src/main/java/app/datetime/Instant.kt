package app.datetime

/**
 * A moment as whole seconds since 1970-01-01T00:00Z and the nanoseconds within that second.
 */
internal class Instant(private val epochSeconds: Long, private val nanoseconds: Int) {

    fun epochSeconds(): Long = epochSeconds

    fun nanoseconds(): Int = nanoseconds
}
