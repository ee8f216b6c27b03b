/*
 * Interface adding a Koin module scope accessor to KoinProvider's container lookup.
 */
package inject

interface KoinModuleProvider: KoinProvider {
    fun getModuleScope(): org.koin.core.scope.Scope
}
