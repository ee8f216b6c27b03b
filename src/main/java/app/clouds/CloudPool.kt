/*
 * Holds every cloud in the scene plus a list of cache entries, each wrapping one cloud instance.
 * assignEntries gives each visible cloud an entry: it keeps one already holding that id, reuses an
 * entry whose cloud is hidden and has the same image name, or appends a new one.
 */
package app.clouds

class CloudPool {
    val entries = mutableListOf<CacheEntry>()
    val clouds = mutableListOf<Cloud>()
    private fun containsCloud(cloud: Cloud): Boolean {
        for (entry in entries) {
            if (entry.instance.id == cloud.id)  {
                return true
            }
        }
        return false
    }

    /**
     * Entries whose current cloud is still visible are skipped, so a shown cloud is never
     * displaced.
     */
    private fun findEntry(cloud: Cloud) :CacheEntry? {
        for (i in entries.indices) {
            val entry = entries[i]
            val sameType = entry.instance.image.name == cloud.image.name
            if (entry.instance.isVisible) {
                continue
            }
            if (sameType) {
                return entry
            }
        }
        return null
    }

    fun assignEntries(): MutableList<CacheEntry> {
        for (cloud in clouds) {
            if (!cloud.isVisible) {
                continue
            }
            if (containsCloud(cloud)) {
                continue
            }
            val entry = findEntry(cloud)
            if (entry != null) {
                entry.instance = cloud
                continue
            }
            // Entries are never removed here, so ids follow list position: 0, 1, 2 and on.
            val newEntry = CacheEntry(entries.size.toLong(), cloud)
            entries.add(newEntry)
        }
        return entries
    }
}
