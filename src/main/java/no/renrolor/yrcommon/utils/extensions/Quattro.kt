package no.renrolor.yrcommon.utils.extensions

/**
 * Holds four values, like Pair, Triple and Cinque, with equality over all fields.
 */
data class Quattro<T1, T2, T3, T4>(
    val t1: T1,
    val t2: T2,
    val t3: T3,
    val t4: T4,
)
