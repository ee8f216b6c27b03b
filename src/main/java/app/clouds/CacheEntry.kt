/*
 * Pairs a fixed numeric cache id with a Cloud instance that can be replaced.
 */
package app.clouds

class CacheEntry(
    val cacheId: Long,
    var instance: Cloud
)
