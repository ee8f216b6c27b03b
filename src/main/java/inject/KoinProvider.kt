/*
 * Gives implementers a default getKoin that reads Koin's global default context.
 */
package inject

interface KoinProvider {
    fun getKoin(): org.koin.core.Koin = org.koin.mp.KoinPlatformTools.defaultContext().get()
}
