package flowextensions

/**
 * The settings codec that app/di serves by type (factory { SettingsCodec }); no file reads a member of it.
 */
object SettingsCodec
