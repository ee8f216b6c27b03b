package no.renrolor.innlogging.library.magic

/**
 * Emitted on the magic/QR error flow when the verification url a device sent is not a login url.
 */
class VerifyUrlNotValidException : Exception("Verification url is not valid")
