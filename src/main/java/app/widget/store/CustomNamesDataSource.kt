/*
 * Converts between Room custom name rows and UserState2.CustomName. It offers a live mapped stream
 * and a wholesale replacement of the stored names.
 */
package app.widget.store

import app.userstate.UserState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CustomNamesDataSource(private val dao: CustomNamesDao) {

    suspend fun clearCustomNames() {
        dao.deleteAllCustomNames()
    }

    fun observeCustomNames(): Flow<List<UserState2.CustomName>> {
        // The outer map runs on each Flow emission, and the inner map converts the rows in that
        // list.
        return dao.getAllCustomNames().map {
            it.map { dbCustomName ->
                UserState2.CustomName(
                    locationId = dbCustomName.locationId,
                    name = dbCustomName.customName
                )
            }
        }
    }

    suspend fun insertAllCustomNames(customNames: List<UserState2.CustomName>) {
        // Clearing first drops names that are missing from the new list, and an empty list leaves
        // the table empty. The delete and the insert are two separate DAO calls.
        clearCustomNames()
        dao.insertCustomNames(
            *customNames.map {
                CustomNameDb(
                    locationId = it.locationId,
                    customName = it.name
                )
            }.toTypedArray()
        )
    }
}
