/*
 * Subclasses MapOverlayDb, passing each constructor argument unchanged to its superclass.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

class OutlineMapOverlayDb(x: Int, y: Int, zoom: Int, bytes: ByteArray, expiry_date: Date?) : MapOverlayDb(x, y, zoom, bytes, expiry_date) {
}
