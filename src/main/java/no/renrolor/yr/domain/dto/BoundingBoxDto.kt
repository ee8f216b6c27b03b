package no.renrolor.yr.domain.dto

/**
 * The map layer's bounding box in its own projection; read by no caller.
 */
class BoundingBoxDto
