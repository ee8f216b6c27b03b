package app.util.collections

import app.util2.ScopeSet
import scope.Scope

/**
 * Returns a union of two collections.
 * This method attempts to append the new items to the existing collection
 * and returns the original collection if possible.
 */
internal fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? =
    when {
        // With nothing to add, collection1 comes back unchanged, even when it is null.
        collection.isEmpty() -> collection1
        collection1 == null -> collection
        // A LinkedHashSet is mutated in place and returned; any other collection is copied first.
        collection1 is LinkedHashSet<T> -> {
            collection1.addAll(collection)
            collection1
        }
        else -> LinkedHashSet(collection1).apply { addAll(collection) }
    }

/**
 * Skips nulls and the Scope.ZERO instance itself, compared by identity rather than equals.
 */
fun nonDefaultScopes(scopes: Iterable<Scope?>): ScopeSet<Scope> =
    ScopeSet<Scope>().also { scopeSet ->
        for (scope in scopes) if (scope?.let { it !== Scope.ZERO } == true) scopeSet.add(scope)
    }
