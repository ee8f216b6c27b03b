/*
 * Three singleton picker choices, so a `when` over PickerAction must cover exactly these.
 */
package widget

/**
 * Actions for each picker
 */
sealed interface PickerAction {
    data object PickColorThheme : PickerAction

    data object PickLocation : PickerAction

    data object PickPollenType : PickerAction
}
