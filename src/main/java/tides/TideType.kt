package tides

/**
 * The two tide kinds, low and high, used as the type of each TideBO.
 */
enum class TideType { LOW, HIGH }
