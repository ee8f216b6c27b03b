package logging

import timber.log.Timber

/** The tree the application plants: writes every log call to logcat, tagged with the calling class. */
class LogTree : Timber.DebugTree()
