/*
 * Adds a rawType extension to reflection Type values that returns Types.getRawType for the
 * receiver.
 */
package com.squareup.moshi

import java.lang.reflect.Type

fun Type.rawType(): Class<*> {
    return Types.getRawType(this)
}
