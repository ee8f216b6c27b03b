/*
 * Declares suspend calls to check and record that a migration has run.
 */
package no.renrolor.innlogging.library.storage

interface MigrationStorage {
    suspend fun hasMigrated(): Boolean
    suspend fun setHasMigrated()
}
