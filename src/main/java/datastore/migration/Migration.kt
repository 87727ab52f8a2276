package datastore.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    /** The version migrated from. */
    val startVersion: Int,
    /** The version migrated to. */
    val endVersion: Int
) {
    /**
     * Applies the schema change from startVersion to endVersion on db.
     */
    abstract fun migrate(db: SupportSQLiteDatabase)
}
