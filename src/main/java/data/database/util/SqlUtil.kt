package data.database.util

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/**
 * Runs SQL on the Room database through its connection pool. The callers' flag names are kept:
 * isWriteOperation is passed as Room's isReadOnly and isWriteTransaction as its inTransaction.
 */
object SqlUtil {

    suspend fun execute(executable: (SQLiteConnection) -> Any?, database: RoomDatabase, isWriteOperation: Boolean, isWriteTransaction: Boolean) {
        performSuspending(database, isWriteOperation, isWriteTransaction, executable)
    }

    /** Blocks until [block] has run; its result is what the caller asks for as R. */
    @Suppress("UNCHECKED_CAST")
    fun <R> query(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): R =
        performBlocking(database, isReadOnly, inTransaction, block) as R

    /** Runs [selections] again whenever one of [tables] changes and emits each result. */
    fun observe(database: RoomDatabase, tables: Array<String>, isWriteOperation: Boolean, selections: (SQLiteConnection) -> Any?): Flow<Any?> =
        createFlow(database, isWriteOperation, tables, selections)
}
