/*
 * Hands out shared function singletons that ignore their arguments and return a fixed result.
 * Callers get the same instance on every call instead of a new lambda. Each function is a private
 * object stored in a private field typed over Any?, and the public accessors return that field.
 */
package app.util2

/**
 * Functions that instantly return static values
 */
@Suppress("UNCHECKED_CAST")
object LambdaConstants {
	/**
	 * A function that takes a single argument of type [T] and returns true.
	 *
	 * @return static [Function1] instance that always returns true.
	 */
	fun <T> alwaysTrue(): (T) -> Boolean = alwaysTrue as (T) -> Boolean

	private val identity: (Any?) -> Any? = IdentityFunction
	private object IdentityFunction : (Any?) -> Any? {
		override fun invoke(p1: Any?): Any? = p1
	}

	/**
	 * The result never depends on the argument, so the unchecked cast in alwaysTrue() cannot fail
	 * when it is called, whatever T is.
	 */
	private val alwaysTrue: (Any?) -> Boolean = TrueFunction
	private object TrueFunction : (Any?) -> Boolean {
		override fun invoke(p1: Any?): Boolean = true
	}

	private val nullFunction: (Any?) -> Any? = NullFunction
	private object NullFunction : (Any?) -> Nothing? {
		override fun invoke(p1: Any?): Nothing? = null
	}

	private val unitFunction1: (Any?) -> Unit = UnitFunction1
	private object UnitFunction1 : (Any?) -> Unit {
		private fun ignore(p1: Any?) {}
		override fun invoke(p1: Any?): Unit = ignore(p1)
	}

	private val unitFunction2: (Any?, Any?) -> Unit = UnitFunction2
	private object UnitFunction2 : (Any?, Any?) -> Unit {
		private fun ignore(p1: Any?, p2: Any?) {}
		override fun invoke(p1: Any?, p2: Any?): Unit = ignore(p1, p2)
	}

	private object UnitFunction3 : (Any?, Any?, Any?) -> Unit {
		private fun ignore(p1: Any?, p2: Any?, p3: Any?) {}
		override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = ignore(p1, p2, p3)
	}

	private val unitFunction3: (Any?, Any?, Any?) -> Unit = UnitFunction3
	/**
	 * Returns the one shared instance, so repeated calls allocate nothing.
	 */
	fun unitFunction3(): (Any?, Any?, Any?) -> Unit = unitFunction3
}
