/*
 * Checks how RollTheDiceTheme chooses between the light and dark schemes, and how contentColorFor
 * maps a background to its content colour. The theme cases compose side by side, each under its
 * own night-mode configuration. Each case records the extended and Material colours seen inside
 * it.
 */
package app.roll.ui

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RollTheDiceThemeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun modeSelectsTheScheme() {
        // LIGHT and DARK get the opposite night flag to show they ignore it; FOLLOW_SYSTEM follows
        // it.
        val cases = listOf(
            Triple(ThemeMode.LIGHT, Configuration.UI_MODE_NIGHT_YES, lightColorScheme),
            Triple(ThemeMode.DARK, Configuration.UI_MODE_NIGHT_NO, darkColorScheme),
            Triple(ThemeMode.FOLLOW_SYSTEM, Configuration.UI_MODE_NIGHT_NO, lightColorScheme),
            Triple(ThemeMode.FOLLOW_SYSTEM, Configuration.UI_MODE_NIGHT_YES, darkColorScheme),
        )
        val seen = mutableListOf<Pair<RollTheDiceColorScheme, Color>>()
        rule.setContent {
            // All cases share one setContent, which may run only once per test.
            cases.forEach { (mode, night, _) ->
                val configuration = Configuration(LocalConfiguration.current).apply { uiMode = night }
                CompositionLocalProvider(LocalConfiguration provides configuration) {
                    // Each pair shows whether the extended scheme and the Material primary agree
                    // for that case.
                    RollTheDiceTheme(mode) { seen += ExtendedTheme.colors to MaterialTheme.colorScheme.primary }
                }
            }
        }
        rule.waitForIdle()
        // Only the first records are compared, since recomposition may append more.
        assertEquals(cases.map { it.third to it.third.materialColors.primary }, seen.take(cases.size))
    }

    @Test
    fun contentColorForChecksMaterialRolesFirstAndAdvantageLast() {
        // The dark scheme is used throughout, and each copy changes one colour at a time.
        val scheme = darkColorScheme
        val material = scheme.materialColors
        assertEquals(material.onPrimary, scheme.contentColorFor(material.primary))
        assertEquals(material.onSurfaceVariant, scheme.contentColorFor(material.surfaceVariant))
        // Roles are matched in the listed order: a secondary equal to primary gives onPrimary.
        val shared = scheme.copy(materialColors = material.copy(secondary = material.primary))
        assertEquals(material.onPrimary, shared.contentColorFor(material.primary))
        assertEquals(material.onErrorContainer, scheme.contentColorFor(material.errorContainer))
        // The advantage roles are reached once no Material role matches.
        assertEquals(scheme.onAdvantage, scheme.contentColorFor(scheme.advantage))
        assertEquals(scheme.onDisadvantage, scheme.contentColorFor(scheme.disadvantage))
        // An advantage colour equal to a Material role gives the role's on-colour.
        assertEquals(material.onPrimary, scheme.copy(advantage = material.primary).contentColorFor(material.primary))
        // A colour that matches no role gives Color.Unspecified.
        assertEquals(Color.Unspecified, scheme.contentColorFor(Color(0xFF123456)))
    }
}
