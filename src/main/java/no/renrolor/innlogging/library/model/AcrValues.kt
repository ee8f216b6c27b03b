/*
 * Holds an ordered list of AcrValue entries and renders them separated by spaces. merge and
 * copyAndAdd return new instances in which at most one Requirements entry remains, placed last and
 * pooling the requirement values. getAcrValuesWithEea makes sure PORTABILITY is among the rendered
 * requirements, without changing the stored list. Parceling writes a count followed by each entry.
 */
package no.renrolor.innlogging.library.model

import android.os.Parcel
import android.os.Parcelable

data class AcrValues(val values: List<AcrValue> = emptyList()) : Parcelable {
    constructor(value: AcrValue) : this(listOf(value))

    /**
     * The added entry wins over an equal existing one, because merge lists incoming values first.
     */
    fun copyAndAdd(acrValue: AcrValue): AcrValues = merge(listOf(acrValue))

    fun getValuesString() = values.joinToString(" ") { it.get() }

    /**
     * Adds EEA identifier acr value
     * @return String with acr values value and EEA identifier if not present already
     */
    fun getAcrValuesWithEea(): String {
        // Only the first Requirements entry is checked for PORTABILITY.
        val requirementAcrValue = values.firstOrNull { it is AcrValue.Requirements }

        // With no requirements at all, the output gains a final requirements entry holding only
        // PORTABILITY.
        if (requirementAcrValue == null) {
            val acrValues = values.toMutableList()
            acrValues.add(AcrValue.Requirements(listOf(Requirement.PORTABILITY)))
            return acrValues.joinToString(" ") { it.get() }
        }

        // When requirements exist without PORTABILITY, one Requirements entry built from the first
        // one's values plus PORTABILITY is placed after all other entries. Every original
        // Requirements entry is dropped.
        if (requirementAcrValue is AcrValue.Requirements &&
            !requirementAcrValue.values.contains(Requirement.PORTABILITY)) {
            val requirements: MutableList<Requirement> = mutableListOf<Requirement>().also {
                it.addAll(requirementAcrValue.values)
            }
            requirements.add(Requirement.PORTABILITY)

            val otherValues: MutableList<AcrValue> = values.filterNot { it is AcrValue.Requirements }.toMutableList()
            otherValues.add(AcrValue.Requirements(requirements))

            return otherValues.joinToString(" ") { it.get() }
        }

        // PORTABILITY is already required, so the list renders unchanged.
        return values.joinToString(" ") { it.get() }
    }

    /**
     * Merges two acr value list and handle [AcrValue.Requirements] so that only a single requirements value is returned
     */
    fun merge(values: List<AcrValue>): AcrValues {
        // Only the first Requirements entry of each list contributes, existing values first, with
        // no deduplication. For example, [A] merged with [A, B] gives [A, A, B].
        val requirements = mutableListOf<Requirement>()

        this.values.firstOrNull { it is AcrValue.Requirements }
            .also { if (it != null && it is AcrValue.Requirements) requirements.addAll(it.values) }

        values.firstOrNull { it is AcrValue.Requirements }
            .also { if (it != null && it is AcrValue.Requirements) requirements.addAll(it.values) }

        val requirementsList = requirements.toList()

        // Incoming values come first, followed by existing entries that equal no incoming one.
        val combinedList = ArrayList<AcrValue>().also {
            it.addAll(values)
        }
        this.values.forEach {
            if (!values.contains(it)) {
                combinedList.add(it)
            }
        }

        // All Requirements entries are removed, and one combined entry is appended last if any
        // values were collected.
        combinedList.removeAll { it is AcrValue.Requirements }

        if (requirementsList.isNotEmpty()) combinedList.add(AcrValue.Requirements(requirementsList))

        return copy(values = combinedList.toList())
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(values.size)
        values.forEach { dest.writeParcelable(it, flags) }
    }

    class Creator internal constructor() : Parcelable.Creator<AcrValues> {
        override fun createFromParcel(parcel: Parcel): AcrValues {
            // Reads the count written first, then exactly that many entries in order.
            val size = parcel.readInt()
            val values = ArrayList<AcrValue?>(size)
            for (i in 0 until size) {
                values.add(parcel.readParcelable<AcrValue>(AcrValues::class.java.classLoader))
            }

            @Suppress("UNCHECKED_CAST")
            return AcrValues(values as List<AcrValue>)
        }

        override fun newArray(i: Int): Array<AcrValues?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcrValues> = Creator()
    }
}
