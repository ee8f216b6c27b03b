/*
 * Forecast values for one interval. countOf maps a cloud type to its matching field.
 */
package app.clouds

class Forecast(val date: Double, val low: Int, val med: Int, val high: Int, val value: Int, val precipitation: Int, val fog: Int) {
    /**
     * Defaults to 0. Interval multiplies it by the screen width to get pixelOffset.
     */
    var intervalOffset: Long = 0

    fun countOf(cloudType: CloudType) : Int {
        return when (cloudType) {
            CloudType.low -> low
            CloudType.med -> med
            CloudType.high -> high
            CloudType.fog -> fog
            CloudType.precipitation -> precipitation
        }
    }

}
