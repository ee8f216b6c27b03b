/*
 * Lists outcome states; only Success reports true from isSuccess.
 */
package no.renrolor.innlogging.core

enum class ResultState {

    NotSet,
    Error,
    Success,
    InProgress;

    val isSuccess: Boolean
        get() = this == Success

}
