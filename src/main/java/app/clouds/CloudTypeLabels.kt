/*
 * Maps each cloud type to a lowercase label. The exhaustive when stops compiling until a new type
 * is given a label.
 */
package app.clouds

class CloudTypeLabels {
    companion object {
        fun nameOf(cloudType: CloudType) : String {
            return when (cloudType) {
                CloudType.low -> "low"
                CloudType.med -> "med"
                CloudType.high -> "high"
                CloudType.fog -> "fog"
                CloudType.precipitation -> "precipitation"
            }
        }
    }
}
