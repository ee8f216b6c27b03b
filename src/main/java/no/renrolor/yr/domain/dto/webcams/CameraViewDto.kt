/*
 * Groups the small, medium and large sizes of one camera image.
 */
package no.renrolor.yr.domain.dto.webcams

data class CameraViewDto(val small: CameraSizeDto, val medium: CameraSizeDto, val large: CameraSizeDto)
