package history.db

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
import dice.AdvantageType
import java.util.concurrent.Callable

public class HistoryLoader(val dao: HistoryDao_Impl, val
        cursorQuery: RoomSQLiteQuery) : Callable<ArrayList<HistoryEntry>> {
    override fun call(): ArrayList<HistoryEntry> {
        // Fixed column positions: id, items, advantageType, total, extraText, so the query must
        // select columns in this order.
        val columnIndexOrThrow = 0
        val columnIndexOrThrow2 = 1
        val columnIndexOrThrow3 = 2
        val columnIndexOrThrow4 = 3
        val columnIndexOrThrow5 = 4
        val cursor = query(dao.`__db`, cursorQuery, false, null)
        try {
            val result = ArrayList<HistoryEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val _tmpItems: ArrayList<RollItemResult>
                val _tmp: String
                _tmp = cursor.getString(columnIndexOrThrow2)
                _tmpItems = dao.`__converters`.rollItemResultsFromJson(_tmp)
                val _tmpAdvantageType: AdvantageType
                val _tmp_1: String
                _tmp_1 = cursor.getString(columnIndexOrThrow3)
                // Names must match AdvantageType exactly; any other text stops the whole load with
                // IllegalArgumentException.
                _tmpAdvantageType = when (_tmp_1) {
                    "NONE" -> AdvantageType.NONE
                    "DISADVANTAGE" -> AdvantageType.DISADVANTAGE
                    "ADVANTAGE" -> AdvantageType.ADVANTAGE
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_1)
                }
                val _item: HistoryEntry
                _item = HistoryEntry(
                        cursor.getInt(columnIndexOrThrow),
                        _tmpItems,
                        _tmpAdvantageType,
                        cursor.getInt(columnIndexOrThrow4),
                        cursor.getString(columnIndexOrThrow5))
                result.add(_item)
            }
            return result
        } finally {
            // Closed even when converting a row throws.
            cursor.close()
        }
    }

    /**
     * The query is released only when this loader is garbage-collected; until then call() can run
     * it again.
     */
    protected fun finalize() {
        cursorQuery.release()
    }
}
