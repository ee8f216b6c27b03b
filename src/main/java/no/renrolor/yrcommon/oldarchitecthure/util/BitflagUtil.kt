/*
 * Helpers for Int bit masks in which each set bit is one flag.
 */
package no.renrolor.yrcommon.oldarchitecthure.util

@Deprecated("Old architecture")
object BitflagUtil {

    fun hasAllFlags(flags: Int, conditionalFlags: Int): Boolean {
        // Example: flags 0b0110 and conditional 0b0100 give true; a conditional of 0 always gives
        // true.
        return flags and conditionalFlags == conditionalFlags
    }
    
    fun hasAnyFlag(flags: Int, conditionalFlags: Int): Boolean {
        return flags and conditionalFlags > 0
    }
    
    fun addFlags(flags: Int, flagsToAdd: Int): Int {
        return flags or flagsToAdd
    }
    
    fun removeFlags(flags: Int, flagsToRemove: Int): Int {
        return flags and flagsToRemove.inv()
    }
}
