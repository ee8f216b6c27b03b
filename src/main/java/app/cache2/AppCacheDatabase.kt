package app.cache2

/**
 * A cached base map tile (table base_map_tile); overlay tiles are MapTileRecord.
 */
class AppCacheDatabase : MapTileDb()
