// Stand-in for kotlin-graphics kool's buffer extensions (not served): absolute float write.
package buffers

import java.nio.FloatBuffer

fun FloatBuffer.writeFloat(index: Int, value: Float): FloatBuffer = put(index, value)
