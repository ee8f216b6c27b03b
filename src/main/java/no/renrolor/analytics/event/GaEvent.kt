/*
 * Describes one analytics hit that is either an event or a screen view, and is made only through
 * its nested builders because both constructors are private. EventBuilder starts from a category
 * and gathers action, label, value and group through chained calls, then build() copies them into
 * a new instance. ScreenBuilder carries only a screen name and produces a VIEW, leaving the event
 * fields at their defaults. All fields are public vars, so a built instance can still be changed
 * afterwards.
 */
package no.renrolor.analytics.event

class GaEvent private constructor(
    builder: EventBuilder
) : Event() {
    var type: Type = builder.type
    var group: Group? = builder.group
    var screenName: String = ""
    var category: String = builder.category
    var action: String = builder.action
    var label: String = builder.label
    var value: Long? = builder.value

    /**
     * Reuses the primary constructor with an empty category, so category, action and label are
     * empty and value and group are null. For example, ScreenBuilder("map").build() yields type
     * VIEW with screenName "map".
     */
    private constructor(builder: ScreenBuilder) : this(EventBuilder("")) {
        type = builder.type
        screenName = builder.screenName
    }

    override val logMessage: String
        get() {
            val util = EventUtil()
            return util.generateLogMessage(this.javaClass.name, this.type, this.toString())
        }

    fun hasGroup(): Boolean {
        return group != null
    }

    override fun toString(): String {
        return "{" +
            "type=$type" +
            ", group=$group" +
            ", screenName='$screenName'" +
            ", category='$category'" +
            ", action='$action'" +
            ", label='$label'" +
            ", value=$value" +
            "}"
    }

    class EventBuilder(internal var category: String) {
        internal var type = Type.EVENT
        internal var action = ""
        internal var label = ""
        internal var value: Long? = null
        internal var group: Group? = null

        fun withAction(action: String): EventBuilder {
            this.action = action
            return this
        }

        fun withLabel(label: String): EventBuilder {
            this.label = label
            return this
        }

        fun withValue(value: Long?): EventBuilder {
            this.value = value
            return this
        }

        fun withGroup(group: Group?): EventBuilder {
            this.group = group
            return this
        }

        fun build(): GaEvent {
            return GaEvent(this)
        }
    }

    class ScreenBuilder(internal var screenName: String) {
        internal var type = Type.VIEW

        fun build(): GaEvent {
            return GaEvent(this)
        }
    }

    data class Group(
        var index: String?,
        var label: String?
    )

    enum class Type {
        EVENT,
        VIEW
    }
}
