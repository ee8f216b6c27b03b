/*
 * Maps a webcam response into the webcam card model. Distance and elevation text follow the user's
 * unit setting, and every camera carries the caller's location name. A response with status
 * UNAVAILABLE or with no cameras gives NoWebcams. Each camera's views keep their order, their
 * three image sizes are copied field by field, and a view with no direction inherits one from an
 * earlier view of the same camera.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import no.renrolor.yrcommon.mapper.UnitConverterMapper

class WebcamsMapper @Inject constructor(
    private val unitConverterMapper: UnitConverterMapper,
) {
    /**
     * The status is checked first, so an UNAVAILABLE response gives NoWebcams even when it lists
     * cameras.
     */
    fun map(webcamsDto: WebcamsDto, unitSetting: SettingsBO.CategoryUnitSetting, locationName: String): WebcamsBO =
        if (
            webcamsDto.status == "UNAVAILABLE" ||
            webcamsDto.cameras.isEmpty()
        )
            WebcamsBO.NoWebcams
        else WebcamsBO.Webcams(
            cameras = webcamsDto.cameras.map {
                // Distance is converted to Float before formatting, while elevation is passed to
                // the converter as received.
                WebcamsBO.Webcam(
                    locationName = locationName,
                    name = it.name,
                    distance = unitConverterMapper.getDistanceText(it.distance.toFloat(), unitSetting),
                    elevation = unitConverterMapper.getElevationText(it.elevation, unitSetting),
                    source = it.source,
                    views = run {
                        // A view without a direction keeps the last direction seen for this webcam
                        var direction: WebcamsBO.Direction? = null
                        // Views are walked in order and direction resets for each camera, so views
                        // with directions N, none, E get N, N, E, and views before the first
                        // direction get null.
                        it.views.map { view ->
                            view.direction?.let { viewDirection ->
                                direction = WebcamsBO.Direction(
                                    short = viewDirection.short,
                                    long = viewDirection.long,
                                    degrees = viewDirection.degrees,
                                )
                            }
                            // The direction is read after the update above, so a view that carries
                            // its own direction uses it. The small, medium and large images are
                            // read without null checks.
                            WebcamsBO.CameraViews(
                                images = WebcamsBO.CameraView(
                                    small = view.images.small.let { small ->
                                        WebcamsBO.CameraSize(
                                            url = small.url,
                                            width = small.width,
                                            height = small.height,
                                        )
                                    },
                                    medium = view.images.medium.let { medium ->
                                        WebcamsBO.CameraSize(
                                            url = medium.url,
                                            width = medium.width,
                                            height = medium.height,
                                        )
                                    },
                                    large = view.images.large.let { large ->
                                        WebcamsBO.CameraSize(
                                            url = large.url,
                                            width = large.width,
                                            height = large.height,
                                        )
                                    },
                                ),
                                direction = direction,
                                description = view.description,
                            )
                        }
                    }
                )
            }
        )
}
