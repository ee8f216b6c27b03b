/*
 * Read-only collection that is always empty: size is zero, membership checks fail and iteration
 * yields nothing.
 */
package app.collection

/**
 * Collection of [Any] elements.
 *
 * @see Collection
 */
class ObjectCollection : Collection<Any> {
	override val size: Int
		get() = 0

	override fun isEmpty(): Boolean = true

	override fun contains(element: Any): Boolean = false

	/**
	 * An empty collection contains only an empty argument.
	 */
	override fun containsAll(elements: Collection<Any>): Boolean = elements.isEmpty()

	override fun iterator(): Iterator<Any> = emptyList<Any>().iterator()
}
