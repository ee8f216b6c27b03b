/*
 * Wraps a waiter in a holder whose toString prints WaiterEB(waiter).
 */
package app.channel

import ki.g3_2

private class WaiterElement(val waiter: g3_2) {
    override fun toString(): String = "WaiterEB($waiter)"
}
