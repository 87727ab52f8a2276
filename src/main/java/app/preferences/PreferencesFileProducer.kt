package app.preferences

import android.content.Context
import java.io.File

/**
 * The preferences store's file, in the app's files directory.
 */
class PreferencesFileProducer(private val context: Context) : () -> File {

    override fun invoke(): File = File(context.filesDir, "datastore/user_preferences")
}
