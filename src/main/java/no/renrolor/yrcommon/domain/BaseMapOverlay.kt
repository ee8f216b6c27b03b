/*
 * Adds nothing to MapOverlay, but because equality checks the exact class, it never equals an
 * OutlineMapOverlay.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

class BaseMapOverlay(x: Int, y: Int, zoom: Int, bytes: ByteArray, expiry_date: Date?) : MapOverlay(x, y, zoom, bytes, expiry_date)
