/*
 * Platform interface with one argument-free call, setMode, for dark mode.
 */
package no.renrolor.yrcommon.platforminterface

interface DarkModeService {
    fun setMode()
}
