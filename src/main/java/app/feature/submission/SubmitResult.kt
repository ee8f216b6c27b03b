/*
 * Models a submission outcome as an error or a confirmation message.
 */
package app.feature.submission

sealed interface SubmitResult {

    data class Error(val errorMessage: String = "") : SubmitResult

    data class WaterTempSubmission(val submittedMessage: String) : SubmitResult

}
