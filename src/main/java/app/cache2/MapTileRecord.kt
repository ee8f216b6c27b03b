/*
 * Adds nothing to MapTileDb except a distinct class, which MapTileDb.equals treats as unequal.
 */
package app.cache2

class MapTileRecord() : MapTileDb() {
}
