/*
 * Wraps a nullable webcam so it can be used as a NearbyData value.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.webcams.WebcamsBO

class WebCamNearbyData (val webcam: WebcamsBO.Webcam?) : NearbyData()
