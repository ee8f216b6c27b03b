/*
 * One map layer: a WMS URL, a required geographic bounding box, and an optional title, model time,
 * bounding box and list of time strings.
 */
package no.renrolor.yr.domain.dto

class PrecipitationMapLayerDto(val title: String? = null,
                               val modelTime: String? = null,
                               val wmsUrl:String = "",
                               val geographicBoundingBox:GeographicBoundingBoxDto,
                               val boundingBox: BoundingBoxDto? = null,
                               val times:List<String>? = null)
