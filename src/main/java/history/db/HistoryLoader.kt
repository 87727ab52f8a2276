/*
 * Runs a prepared Room query on the DAO's database and builds one HistoryEntry per cursor row.
 * Items are decoded from their JSON text through dao.converters, and the advantage type is matched
 * from its stored enum name. Columns are read by fixed position, so the query must return them in
 * the order id, items, advantageType, total, extraText, which is the layout the 4-to-5 migration
 * creates. The query is released only on finalize, so call can run more than once.
 */
package history.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
import dice.AdvantageType
import java.util.concurrent.Callable

public class HistoryLoader(val dao: HistoryDao_Impl, val
        cursorQuery: RoomSQLiteQuery) : Callable<ArrayList<HistoryEntry>> {
    override fun call(): ArrayList<HistoryEntry> {
        // These positions follow the column order of the CREATE TABLE in HistoryMigrations.
        val idColumn = 0
        val itemsColumn = 1
        val advantageTypeColumn = 2
        val totalColumn = 3
        val extraTextColumn = 4
        val cursor = query(dao.database, cursorQuery, false, null)
        try {
            // The capacity is preset to the row count, so adding entries does not resize the list.
            val result = ArrayList<HistoryEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val items: ArrayList<RollItemResult>
                val itemsJson: String
                itemsJson = cursor.getString(itemsColumn)
                items = dao.converters.rollItemResultsFromJson(itemsJson)
                val advantageType: AdvantageType
                val advantageTypeName: String
                advantageTypeName = cursor.getString(advantageTypeColumn)
                // Any stored name other than these three throws, and no partial list is returned;
                // for example "advantage" in lowercase fails.
                advantageType = when (advantageTypeName) {
                    "NONE" -> AdvantageType.NONE
                    "DISADVANTAGE" -> AdvantageType.DISADVANTAGE
                    "ADVANTAGE" -> AdvantageType.ADVANTAGE
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + advantageTypeName)
                }
                val entry: HistoryEntry
                entry = HistoryEntry(
                        cursor.getInt(idColumn),
                        items,
                        advantageType,
                        cursor.getInt(totalColumn),
                        cursor.getString(extraTextColumn))
                result.add(entry)
            }
            return result
        } finally {
            // Runs even when a JSON or enum conversion throws, so the cursor is never left open.
            cursor.close()
        }
    }

    protected fun finalize() {
        // The query goes back to Room only when the garbage collector finalizes this loader.
        cursorQuery.release()
    }
}
