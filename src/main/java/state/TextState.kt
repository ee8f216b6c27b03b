/*
 * Read-only view of a piece of text and its enabled flag.
 */
package state

interface TextState {

    fun text(): String

    fun enabled(): Boolean
}
