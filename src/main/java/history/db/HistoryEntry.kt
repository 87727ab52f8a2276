/*
 * Room entity for one history_table row: a roll's item results, its advantage type, the total and
 * extra text.
 */
package history.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
import dice.AdvantageType

/**
 * The default id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "history_table")
data class HistoryEntry(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,

        val items: ArrayList<RollItemResult> = ArrayList<RollItemResult>(),
        val advantageType: AdvantageType = AdvantageType.NONE,
        val total: Int = 0,
        val extraText: String = "")
