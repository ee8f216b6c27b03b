package app.util2

/**
 * Adds [o] to this collection unless it is null.
 */
fun <T : Any> MutableCollection<T>.addIfNotNull(o: T?) {
	if (o != null) add(o)
}

/**
 * Returns a minimum fitting list for all items in current list. Only returns this [ArrayList],
 * trimmed to its size, for list sizes >= 2.
 */
fun <T> ArrayList<T>.trimmedList(): List<T> {
	return when (this.size) {
		0 -> emptyList()
		1 -> listOf(this.first())
		else -> {
			// Releases spare backing capacity and returns this same list, so later changes to it
			// still show through.
			this.trimToSize()
			this
		}
	}
}

/**
 * Transforms each element into a pair of the element and its index in the collection.
 * The pairs are accumulated into a map.
 *
 * @return A map containing the index of each element as a value.
 */
fun <K> Iterable<K>.indexMap(): Map<K, Int> {
	val map = LinkedHashMap<K, Int>()
	for ((i, elem) in this.withIndex()) {
		// For a duplicate element the last index wins, but the key keeps its first insertion
		// position.
		map[elem] = i
	}
	return map
}

/**
 * Creates new hash map with expected capacity
 */
fun <K, V> maps(size: Int): HashMap<K, V> {
	return HashMap(expectedCapacity(size))
}

/**
 * Creates new hash set with expected capacity
 */
fun <E> sets(size: Int): HashSet<E> {
	return HashSet(expectedCapacity(size))
}

/**
 * Creates new set with expected capacity
 */
fun <E> linked(size: Int): LinkedHashSet<E> {
	return LinkedHashSet(expectedCapacity(size))
}

/**
 * Initial capacity of a hash container meant to hold [expectedItems] entries.
 */
private fun expectedCapacity(expectedItems: Int): Int {
	return if (expectedItems < 3) {
		3
	} else {
		// With 6 items this gives 6 + 2 + 1 = 9, and 9 * 0.75 = 6.75 ≥ 6, so there is no resize at
		// the default load factor.
		expectedItems + expectedItems / 3 + 1
	}
}
