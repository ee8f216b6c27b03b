/*
 * Keeps a cache of screen clouds for reuse. Each call to rebuild walks allClouds and looks at
 * every visible cloud whose id is not yet cached. Such a cloud either takes the place of a cached
 * cloud that is no longer visible and has the same image name, or is appended as a new entry
 * created with the cache size.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCVisibleCloudsPool {
    var cache: MutableList<YCCachedCloud> = mutableListOf()
    var allClouds: MutableList<YCScreenCloud> = mutableListOf()

    private fun findInactiveForReuse(instance: YCScreenCloud): YCCachedCloud? {
        for (cloud in cache) {
            if (!cloud.instance.isVisible && cloud.instance.image.name == instance.image.name) {
                return cloud
            }
        }
        return null
    }

    private fun activeInPool(cloud: YCScreenCloud): Boolean {
        for (c in cache) {
            if (c.instance.id == cloud.id) return true
        }
        return false
    }

    fun rebuild(): MutableList<YCCachedCloud> {
        for (cloud in allClouds) {
            // Skipping ids already cached keeps a cloud from being added twice across rebuilds.
            if (!cloud.isVisible || activeInPool(cloud)) continue

            val cached = findInactiveForReuse(cloud)
            if (cached != null) {
                cached.instance = cloud
            } else {
                val item = YCCachedCloud(cache.size.toLong(), cloud)
                cache.add(item)
            }
        }
        return cache
    }
}
