package app.util2

/**
 * Whether this throwable's class, or one of its superclasses, is IntelliJ's ProcessCanceledException,
 * matched by canonical class name.
 */
fun Throwable.isProcessCanceled(): Boolean {
	var aClass: Class<*>? = this::class.java
	do {
		// Walking superclasses also matches subclasses, and comparing by name needs no IntelliJ
		// class on the classpath.
		if (aClass!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
			return true
		}
		aClass = aClass.superclass
	} while (aClass != null)
	return false
}

/**
 * Allows rethrowing checked exceptions without declaring them.
 */
fun sneakyThrow(e: Throwable): RuntimeException {
	// Never returns, so callers can write throw sneakyThrow(e).
	throw e
}
