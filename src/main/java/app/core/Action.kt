/*
 * Declares a single-method contract for running something with no arguments or result.
 */
package app.core

interface Action {
    fun execute()
}
