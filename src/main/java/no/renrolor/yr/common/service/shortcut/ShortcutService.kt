/*
 * Contract for publishing the app's dynamic launcher shortcuts, as one suspending call.
 */
package no.renrolor.yr.common.service.shortcut

interface ShortcutService {
    suspend fun resolveShortcuts()
}
