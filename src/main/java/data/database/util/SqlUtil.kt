/*
 * Connects callers to Room's connection-level helpers. execute suspends and drops the block's
 * result, query blocks the calling thread and casts the result unchecked to R, and observe returns
 * Room's invalidation-driven flow. Because the cast is unchecked, a wrong R fails only where the
 * caller uses the value, not inside query.
 */
package data.database.util

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/**
 * Runs SQL on the Room database through its connection pool, with Room's flags: isReadOnly picks a
 * reader connection, inTransaction runs the block in a transaction.
 */
object SqlUtil {

    /**
     * The block's return value is discarded, so this suits statements run for their effect.
     */
    suspend fun execute(executable: (SQLiteConnection) -> Any?, database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean) {
        performSuspending(database, isReadOnly, inTransaction, executable)
    }

    /** Blocks until [block] has run; its result is what the caller asks for as R. */
    @Suppress("UNCHECKED_CAST")
    fun <R> query(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): R =
        performBlocking(database, isReadOnly, inTransaction, block) as R

    /** Runs [selections] again whenever one of [tables] changes and emits each result. */
    fun observe(database: RoomDatabase, tables: Array<String>, inTransaction: Boolean, selections: (SQLiteConnection) -> Any?): Flow<Any?> =
        createFlow(database, inTransaction, tables, selections)
}
