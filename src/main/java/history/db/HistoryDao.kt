/*
 * Room access to history_table: all rows are observed as LiveData, and single entries are
 * inserted, updated or deleted, or the table cleared, in suspend calls.
 */
package history.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history_table")
    fun getHistory(): LiveData<List<HistoryEntry>>
    /**
     * An entry with id 0 gets a generated key on insert.
     */
    @Insert
    suspend fun insertRoll(historyEntry: HistoryEntry)
    @Update
    suspend fun updateRoll(historyEntry: HistoryEntry)
    @Delete
    suspend fun deleteRoll(historyEntry: HistoryEntry)
    @Query("DELETE FROM history_table")
    suspend fun clearHistory()
}
