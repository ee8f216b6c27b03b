/*
 * Wraps one of four Type values in an event built through Builder, the constructor being private.
 */
package no.renrolor.analytics.event

class TNSGallupEvent private constructor(
    builder: Builder
) : Event() {
    val type = builder.type

    override val logMessage: String
        get() {
            val util = EventUtil()
            // Passes an empty extra parameter, so the log holds only the class name and the type.
            return util.generateLogMessage(this.javaClass.name, this.type, "")
        }

    class Builder(internal var type: Type) {
        fun build(): TNSGallupEvent = TNSGallupEvent(this)
    }

    enum class Type {
        START_UP,
        CLOSED,
        BACKGROUND,
        FOREGROUND
    }
}
