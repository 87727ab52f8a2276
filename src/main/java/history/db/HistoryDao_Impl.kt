/*
 * Implements HistoryDao with Room adapters for history_table rows. Each suspend write builds its
 * statement from an adapter and runs it through write. write uses runInTransaction inside
 * CoroutinesRoom.execute, so each row change commits or rolls back as one unit. bindEntry fills
 * the five columns that insert and update share. getHistory gives a HistoryLoader and a SELECT *
 * query to the invalidation tracker, which reruns the load whenever history_table changes.
 */
package history.db

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorlevia.infrastructure.databasehelpers.Converters
import java.util.concurrent.Callable

/**
 * Accesses history_table. items is stored as JSON text and advantageType by its enum name.
 */
class HistoryDao_Impl(val database: RoomDatabase) : HistoryDao {
    /**
     * Turns the rolled items into the JSON text stored in the items column.
     */
    val converters = Converters()

    private val insertAdapter = object : EntityInsertionAdapter<HistoryEntry>(database) {
        // nullif(?, 0) binds an id of 0 as NULL, so the key is assigned on insert.
        override fun createQuery() =
            "INSERT OR ABORT INTO `history_table` (`id`,`items`,`advantageType`,`total`,`extraText`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryEntry) = bindEntry(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<HistoryEntry>(database) {
        override fun createQuery() =
            "UPDATE OR ABORT `history_table` SET `id` = ?,`items` = ?,`advantageType` = ?,`total` = ?,`extraText` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryEntry) {
            bindEntry(statement, entity)
            // The sixth slot is the WHERE id, taken again from the entity, so the row keeps its
            // key. An entity whose id matches no row changes nothing.
            statement.bindLong(6, entity.id.toLong())
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<HistoryEntry>(database) {
        override fun createQuery() = "DELETE FROM `history_table` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryEntry) =
            statement.bindLong(1, entity.id.toLong())
    }

    private val clearHistoryStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM history_table"
    }

    private fun bindEntry(statement: SupportSQLiteStatement, entity: HistoryEntry) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, converters.rollItemResultsToJson(entity.items))
        // Rows hold the constant's name, so renaming an AdvantageType constant breaks reading rows
        // that were stored earlier.
        statement.bindString(3, entity.advantageType.name)
        statement.bindLong(4, entity.total.toLong())
        statement.bindString(5, entity.extraText)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getHistory(): LiveData<List<HistoryEntry>> =
        database.invalidationTracker.createLiveData(
            arrayOf("history_table"), false,
            HistoryLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM history_table", 0)) as Callable<List<HistoryEntry>?>,
        )

    override suspend fun insertRoll(historyEntry: HistoryEntry) =
        write { insertAdapter.insert(historyEntry) }

    override suspend fun updateRoll(historyEntry: HistoryEntry) =
        write { updateAdapter.handle(historyEntry) }

    override suspend fun deleteRoll(historyEntry: HistoryEntry) =
        write { deleteAdapter.handle(historyEntry) }

    override suspend fun clearHistory() = write {
        // The shared statement is compiled once and reused. It is released in finally, so a failed
        // delete still returns it.
        val statement = clearHistoryStatement.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            clearHistoryStatement.release(statement)
        }
    }

    /** Runs one write in a transaction on Room's transaction executor. */
    private suspend fun write(block: () -> Any) {
        // runInTransaction begins the transaction, marks it successful once block returns, and
        // ends it. An exception from block therefore rolls back and propagates through execute to
        // the caller.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { block() }) })
    }
}
