package snowplow.types

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Extracts raw [JsonElement] values into idiomatic Kotlin types:
 * nulls stay `null`, primitives preserve their native type (`String`, `Boolean`,
 * `Int`, `Long`, `Float`, `Double`), arrays become [List] of `Any?`, and objects become
 * [Map] of `String to Any?`.
 */
fun JsonElement.extractContent(): Any? = extractedContent(this)

/**
 * Recursive, so nested arrays and objects are converted at every depth.
 */
private fun extractedContent(element: JsonElement): Any? = when (element) {
    is JsonPrimitive -> {
        // Quoted values stay strings, so "true" never becomes Boolean. Unquoted values try the
        // narrowest type first: 42 gives Int, 3000000000 gives Long, 1.5 gives Float. JSON null
        // ends as null.
        if (element.isString) element.content
        else
            element.booleanOrNull ?: element.intOrNull ?: element.longOrNull
            ?: element.floatOrNull?.takeIf { it.toDouble() == element.doubleOrNull }
            ?: element.doubleOrNull ?: element.contentOrNull
    }

    is JsonArray -> element.map { extractedContent(it) }
    is JsonObject -> element.mapValues { extractedContent(it.value) }
    else -> null
}
