/*
 * A map overlay tile that passes its coordinates, zoom, bytes and expiry unchanged to
 * MapOverlayDb.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

class BaseMapOverlay(x: Int, y: Int, zoom: Int, bytes: ByteArray, expiry_date: Date?) :
    MapOverlayDb(
        x, y, zoom, bytes, expiry_date
    )
