package no.renrolor.innlogging.library.model

/**
 * Flag for account state
 */
enum class AccountState {
    /**
     * User has an account stored
     */
    HasAccount,

    /**
     * User has been logged out
     */
    LoggedOut,

    /**
     * Account state is unknown
     */
    Empty,
}
