/*
 * Stores the preferences as the UTF-8 name of the theme enum entry, and readFrom turns that name
 * back into the entry with valueOf.
 */
package app.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.proto.UserPreferences
import java.io.InputStream
import java.io.OutputStream
import preferences.ThemePreference

/**
 * Reads and writes [UserPreferences] as the name of its theme preference.
 */
object UserPreferencesSerializer : Serializer<UserPreferences> {

    override val defaultValue: UserPreferences = UserPreferences()

    override suspend fun readFrom(input: InputStream): UserPreferences =
        try {
            // A name that matches no entry makes valueOf throw, and the store receives that as a
            // CorruptionException.
            UserPreferences(ThemePreference.valueOf(input.readBytes().decodeToString()))
        } catch (exception: IllegalArgumentException) {
            throw CorruptionException("Cannot read user preferences.", exception)
        }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        output.write(t.themePreference.name.encodeToByteArray())
    }
}
