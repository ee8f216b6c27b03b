/*
 * Object dispatcher whose two dispatch overrides both forward the block to c_2.x.p1; they differ
 * only in the final flag.
 */
package dispatch

import df.j_2
import ki.k0_2
import pi.l_2
import dispatch.c_2

internal object IoDispatcher : k0_2() {
    override fun Y0(context: j_2, block: Runnable) {
        c_2.x.p1(block, true, false)
    }
    override fun b1(context: j_2, block: Runnable) {
        c_2.x.p1(block, true, true)
    }
    override fun l1(parallelism: Int, name: String?): k0_2{
            l_2.a(parallelism)
            // From ri.j_2.d upward, l_2.b builds the result; below that, the superclass handles
            // the request.
            return if (parallelism >= ri.j_2.d) {
                l_2.b(this, name)
            }else{
                super.l1(parallelism, name)}
    }
    override fun toString(): String = "Dispatchers.IO"
}
