package favourites.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FavouritesMigrations {
    /**
     * 5 to 6 brings back advantageType, which FavouritesMigration4To5 dropped; the rows kept so far
     * get NONE.
     */
    @JvmField
    val MIGRATION = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `favourites_table` ADD COLUMN `advantageType` TEXT NOT NULL DEFAULT 'NONE'")
        }
    }
}
