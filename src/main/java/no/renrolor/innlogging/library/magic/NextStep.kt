package no.renrolor.innlogging.library.magic

/**
 * When magic login is complete there should be a next step object which leads to WebView
 * @param nextStepUrl Url to load in WebView
 * @param abortUrl Abort url, if any
 */
data class NextStep(val nextStepUrl: String, val abortUrl: String?)
