/*
 * Bundles five values of any types into one value-compared data class.
 */
package no.renrolor.yrcommon.utils.extensions

data class Cinque<T1, T2, T3, T4, T5>(
    val t1: T1,
    val t2: T2,
    val t3: T3,
    val t4: T4,
    val t5: T5,
)
