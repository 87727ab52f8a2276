/*
 * Moves history_table from schema version 4 to 5. Each old row is copied into a new table, and its
 * items JSON is rebuilt from the old per-item fields into RollItemResult objects, which are then
 * serialized again with Gson and Converters.RollItemResultAdapter. The advantage type, which was
 * stored inside the dice items, becomes its own column. After every row has been copied, the old
 * table is dropped and the new one takes its name.
 */
package history.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.GsonBuilder
import com.dorlevia.infrastructure.databasehelpers.RollItemResultsToJsonType
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
import com.dorlevia.infrastructure.databasehelpers.Converters
import androidx.room.migration.Migration
import dice.Die
import org.json.JSONArray
import roll.DiceRoll
import roll.ModifierRoll

object HistoryMigrations {
    // 4 to 5 changes data schema
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The column order here is the one HistoryLoader reads by position.
            db.execSQL("CREATE TABLE IF NOT EXISTS `history_table_tmp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `advantageType` TEXT NOT NULL, `total` INTEGER NOT NULL, `extraText` TEXT NOT NULL)")

            // Old columns are looked up by name, so their order in version 4 does not matter.
            val cursor = db.query("SELECT * FROM `history_table`")
            while (cursor.moveToNext()) {
                val values = ContentValues()
                // Taken from the first DICE item only; a row without dice gets "NONE".
                var advantageTypeString: String? = null

                // The id is copied as is, so existing keys survive the migration.
                values.put("id", cursor.getInt(cursor.getColumnIndexOrThrow("id")))

                val itemsString = cursor.getString(cursor.getColumnIndexOrThrow("items"))
                // Malformed JSON throws a JSONException, which stops the migration.
                val itemsJSONArray = JSONArray(itemsString)
                val rollItemResults = ArrayList<RollItemResult>(itemsJSONArray.length())
                for (i in 0 until itemsJSONArray.length()) {
                    val itemJSONObject = itemsJSONArray.getJSONObject(i)
                    val modifier = itemJSONObject.getInt("modifier")
                    val name = itemJSONObject.getString("name")
                    val quantity = itemJSONObject.getInt("quantity")
                    val sidesJSONArray = itemJSONObject.getJSONArray("sides")
                    val sides = ArrayList<Int>(sidesJSONArray.length())
                    for (j in 0 until sidesJSONArray.length()) {
                        sides.add(sidesJSONArray.getInt(j))
                    }
                    val resultJSONArray = itemJSONObject.getJSONArray("result")
                    val results = ArrayList<Int>(resultJSONArray.length())
                    for (j in 0 until resultJSONArray.length()) {
                        results.add(resultJSONArray.getInt(j))
                    }

                    val type = itemJSONObject.getString("type")
                    val rollItemResult: RollItemResult
                    // Any type other than "DICE" is treated as a modifier.
                    if (type == "DICE") {
                        if (advantageTypeString == null) {
                            advantageTypeString = itemJSONObject.getString("advantageType")
                        }

                        // Expects names of the form d<number>; "d20" gives 20, while a name such
                        // as "d%" throws NumberFormatException.
                        val numSides = parseSides(name)
                        val die = Die(numSides, name, sides, true, null)
                        val diceRoll = DiceRoll(die, quantity)
                        rollItemResult = DiceRollItemResult(diceRoll, results)
                    } else {
                        // Quantity is folded into the modifier: a modifier of 2 with quantity 3
                        // gives ModifierRoll(6), and only the first result is kept, so an empty
                        // result array throws.
                        val modifierRoll = ModifierRoll(modifier * quantity)
                        rollItemResult = ModifierRollItemResult(modifierRoll, results[0])
                    }
                    rollItemResults.add(rollItemResult)
                }
                if (advantageTypeString == null) {
                    advantageTypeString = "NONE"
                }

                // A Gson instance is built anew for each row, with the adapter registered for the
                // RollItemResult base type.
                val gson = GsonBuilder().registerTypeAdapter(RollItemResult::class.java, Converters.RollItemResultAdapter()).create()
                val json = gson.toJson(rollItemResults, RollItemResultsToJsonType().type)

                values.put("items", json)
                values.put("advantageType", advantageTypeString)
                values.put("total", cursor.getInt(cursor.getColumnIndexOrThrow("total")))
                values.put("extraText", cursor.getString(cursor.getColumnIndexOrThrow("extraText")))
                // CONFLICT_REPLACE makes a duplicate id overwrite the row already in the temporary
                // table, for example one left by an earlier run, since the table is created only
                // if it does not exist.
                db.insert("history_table_tmp", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // The cursor is closed before the table it reads from is dropped.
            cursor.close()

            db.execSQL("DROP TABLE `history_table`")
            // The rename gives the new layout the name history_table, which HistoryDao queries.
            db.execSQL("ALTER TABLE `history_table_tmp` RENAME TO `history_table`")
        }
    }

    /** The migration the database builder registers. */
    @JvmField
    val MIGRATION: Migration = MIGRATION_4_5

    /** The number of sides of a standard dice from its name, e.g. "d20" gives 20. */
    private fun parseSides(name: String): Int = name.removePrefix("d").toInt()
}
