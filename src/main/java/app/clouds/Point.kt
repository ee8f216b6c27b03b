/*
 * Mutable 2D point. FogLayer moves tiles by assigning to x.
 */
package app.clouds

class Point(var x: Double, var y: Double) {
    companion object {
        private var ORIGIN = Point(0.0, 0.0)
    }
}
