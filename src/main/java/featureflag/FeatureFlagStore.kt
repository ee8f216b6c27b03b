/*
 * Key-value contract for boolean flags: set, remove, read, presence and emptiness checks.
 */
package featureflag

interface FeatureFlagStore {
    fun setBoolean(key: String, value: Boolean)
    fun remove(key: String)
    fun getBoolean(key: String): Boolean
    fun isEmpty(): Boolean
    fun contains(key: String): Boolean
}
