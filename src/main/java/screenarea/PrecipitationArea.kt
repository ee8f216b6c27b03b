package screenarea

/**
 * The three particle areas of the sky view: the primary (rain) and secondary (snow) areas and the area
 * around the wind arrow.
 */
class PrecipitationArea {
    private var primaryArea: ParticleConfig? = null
    private var secondaryArea: ParticleConfig? = null
    private var windArrowArea: ParticleConfig? = null

    fun setPrimaryArea(area: ParticleConfig) { primaryArea = area }
    fun setSecondaryArea(area: ParticleConfig) { secondaryArea = area }
    fun setWindArrowArea(area: ParticleConfig) { windArrowArea = area }

    fun rainArea(): ParticleConfig = primaryArea!!
    fun snowArea(): ParticleConfig = secondaryArea!!
    fun windArrowArea(): ParticleConfig? = windArrowArea
}
