/*
 * A content-type function that returns null for any argument it is given.
 */
package no.renrolor.yr.search

object PlainNullContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
