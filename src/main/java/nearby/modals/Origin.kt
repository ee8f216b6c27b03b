/*
 * Holds an immutable pair of float coordinates with value equality.
 */
package nearby.modals

data class Origin(val x: Float, val y: Float)
