/*
 * Checks UserPreferencesRepository over a DataStore built like the app's, on the file that
 * PreferencesFileProducer returns. One test reads the default theme through both flows, writes
 * DARK, then reopens a new store on the same file to see the value persisted. The other test
 * plants unreadable text in the file and expects the read to fail.
 */
package app.preferences

import android.app.Application
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import preferences.ThemePreference

@RunWith(AndroidJUnit4::class)
class UserPreferencesRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    // As SingletonComponent.provideUserPreferencesDataStore builds it.
    private fun store(scope: CoroutineScope) = DataStoreFactory.create(
        UserPreferencesSerializer, null, emptyList(), scope, PreferencesFileProducer(context),
    )

    @Test
    fun themeStartsAtSystemAndUpdatesAreReadBack() = runBlocking {
        // Each store owns its own scope. Cancelling that scope before reopening ends the first
        // DataStore, since two active DataStores on one file are not allowed.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val repository = UserPreferencesRepository(store(scope))
        assertEquals(ThemePreference.SYSTEM, repository.userPreferences.first().themePreference)
        assertEquals(ThemePreference.SYSTEM, repository.preferences.first().themePreference)

        repository.updateThemePreference(ThemePreference.DARK)
        assertEquals(ThemePreference.DARK, repository.userPreferences.first().themePreference)
        assertEquals(ThemePreference.DARK, repository.preferences.first().themePreference)
        scope.coroutineContext[Job]!!.cancelAndJoin()

        val reopened = UserPreferencesRepository(store(CoroutineScope(Dispatchers.IO + SupervisorJob())))
        assertEquals(ThemePreference.DARK, reopened.userPreferences.first().themePreference)
    }

    @Test
    fun unreadableFileRaisesCorruption() {
        // The directory is created because the file may not exist yet. The serializer cannot parse
        // this text.
        PreferencesFileProducer(context)().apply { parentFile!!.mkdirs() }.writeText("PURPLE")
        val repository = UserPreferencesRepository(store(CoroutineScope(Dispatchers.IO + SupervisorJob())))
        // Building the repository reads nothing; the failure surfaces only when the flow is
        // collected.
        assertThrows(CorruptionException::class.java) {
            runBlocking { repository.userPreferences.first() }
        }
    }
}
