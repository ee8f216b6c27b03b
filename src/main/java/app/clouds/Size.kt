/*
 * Mutable width and height with a shared zero instance. aspectRatio returns 0 instead of dividing
 * by a zero height.
 */
package app.clouds

class Size(var width: Double, var height: Double) {
    companion object {
        private var ZERO = Size(0.0, 0.0)

        /**
         * Returns the same mutable object on every read.
         */
        val zero: Size
            get() {
                return ZERO
            }
    }

    val aspectRatio: Double
        get() {
            if (height == 0.0) {
                return 0.0
            }
            return width / height
        }

    fun describe(): String {
        return "$width x $height"
    }
}
