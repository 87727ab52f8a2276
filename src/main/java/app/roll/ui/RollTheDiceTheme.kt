/*
 * Builds light and dark Material color schemes from ColorTokens and pairs each with advantage and
 * disadvantage colors. RollTheDiceTheme picks one scheme from a ThemeMode and publishes it through
 * LocalRollColors. It hands the Material part to MaterialTheme, then makes the system bars
 * transparent. contentColorFor maps a scheme's background color to the color drawn on it.
 */
package app.roll.ui

import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Arguments are positional and all of type Color, so they must follow ColorScheme's constructor
 * order exactly. A swapped pair still compiles. Internal so DefaultColorScheme can reuse it.
 */
internal val lightMaterialColors = ColorScheme(
    ColorTokens.lightPrimary,
    ColorTokens.lightOnPrimary,
    ColorTokens.lightPrimaryContainer,
    ColorTokens.lightOnPrimaryContainer,
    ColorTokens.lightInversePrimary,
    ColorTokens.lightSecondary,
    ColorTokens.lightOnSecondary,
    ColorTokens.lightSecondaryContainer,
    ColorTokens.lightOnSecondaryContainer,
    ColorTokens.lightTertiary,
    ColorTokens.lightOnTertiary,
    ColorTokens.lightTertiaryContainer,
    ColorTokens.lightOnTertiaryContainer,
    ColorTokens.lightBackground,
    ColorTokens.lightOnBackground,
    ColorTokens.lightSurface,
    ColorTokens.lightOnSurface,
    ColorTokens.lightSurfaceVariant,
    ColorTokens.lightOnSurfaceVariant,
    ColorTokens.lightSurfaceTint,
    ColorTokens.lightInverseSurface,
    ColorTokens.lightInverseOnSurface,
    ColorTokens.lightError,
    ColorTokens.lightOnError,
    ColorTokens.lightErrorContainer,
    ColorTokens.lightOnErrorContainer,
    ColorTokens.lightOutline,
    ColorTokens.lightOutlineVariant,
    ColorTokens.lightScrim,
)
/**
 * Mirrors the light list argument for argument, using the dark tokens.
 */
private val darkMaterialColors = ColorScheme(
    ColorTokens.darkPrimary,
    ColorTokens.darkOnPrimary,
    ColorTokens.darkPrimaryContainer,
    ColorTokens.darkOnPrimaryContainer,
    ColorTokens.darkInversePrimary,
    ColorTokens.darkSecondary,
    ColorTokens.darkOnSecondary,
    ColorTokens.darkSecondaryContainer,
    ColorTokens.darkOnSecondaryContainer,
    ColorTokens.darkTertiary,
    ColorTokens.darkOnTertiary,
    ColorTokens.darkTertiaryContainer,
    ColorTokens.darkOnTertiaryContainer,
    ColorTokens.darkBackground,
    ColorTokens.darkOnBackground,
    ColorTokens.darkSurface,
    ColorTokens.darkOnSurface,
    ColorTokens.darkSurfaceVariant,
    ColorTokens.darkOnSurfaceVariant,
    ColorTokens.darkSurfaceTint,
    ColorTokens.darkInverseSurface,
    ColorTokens.darkInverseOnSurface,
    ColorTokens.darkError,
    ColorTokens.darkOnError,
    ColorTokens.darkErrorContainer,
    ColorTokens.darkOnErrorContainer,
    ColorTokens.darkOutline,
    ColorTokens.darkOutlineVariant,
    ColorTokens.darkScrim,
)

/**
 * Provides the current [RollTheDiceColorScheme].
 */
internal val LocalRollColors = staticCompositionLocalOf(DefaultColorScheme)

/**
 * The light Roll The Dice color scheme.
 */
public val lightColorScheme = RollTheDiceColorScheme(
    lightMaterialColors,
    ColorTokens.lightAdvantage,
    ColorTokens.lightOnAdvantage,
    ColorTokens.lightDisadvantage,
    ColorTokens.lightOnDisadvantage,
)

/**
 * The dark Roll The Dice color scheme.
 */
public val darkColorScheme = RollTheDiceColorScheme(
    darkMaterialColors,
    ColorTokens.darkAdvantage,
    ColorTokens.darkOnAdvantage,
    ColorTokens.darkDisadvantage,
    ColorTokens.darkOnDisadvantage,
)

/**
 * Applies Roll The Dice color, typography, and shape design systems to the
 * content. This theme extends [MaterialTheme].
 *
 * @param themeMode Roll The Dice theme mode to apply to this content.
 */
@Composable
public fun RollTheDiceTheme(
    themeMode: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    content: @Composable () -> Unit,
) {
    // LIGHT and DARK ignore the device setting; only FOLLOW_SYSTEM reads the current configuration
    // during composition.
    val colorScheme = when (themeMode) {
        ThemeMode.LIGHT -> lightColorScheme
        ThemeMode.DARK -> darkColorScheme
        ThemeMode.FOLLOW_SYSTEM -> {
            // Only the night bits of uiMode are compared. For example, 0x21 (night yes, normal
            // type) masks to 0x20 and picks dark. Night undefined (0) falls back to light.
            if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                darkColorScheme
            } else {
                lightColorScheme
            }
        }
    }

    // Wrapping MaterialTheme lets content read both LocalRollColors and MaterialTheme.colorScheme.
    // Because LocalRollColors is static, a scheme switch recomposes the whole subtree.
    CompositionLocalProvider(
        LocalRollColors provides colorScheme,
    ) {
        MaterialTheme(
            colorScheme = colorScheme.materialColors,
            content = content,
        )
    }

    // Transparent system bars; status bar icons are dark on the light scheme.
    val systemUiController = rememberSystemUiController()
    // Runs after each successful composition of this function, so the bar colors are reapplied
    // whenever the scheme changes.
    SideEffect {
        // Equality here is data class equality, so any scheme holding lightColorScheme's exact
        // colors also counts as light.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = colorScheme == lightColorScheme,
        )
        systemUiController.setNavigationBarColor(Color.Transparent)
    }
}

/**
 * Returns corresponding color of [backgroundColor] defined in [RollTheDiceColorScheme].
 */
@Stable
public fun RollTheDiceColorScheme.contentColorFor(backgroundColor: Color): Color =
    when (backgroundColor) {
        // Branches are tried top to bottom and the first equal color wins. An unmatched color
        // yields Unspecified.
        this.materialColors.primary -> this.materialColors.onPrimary
        this.materialColors.primaryContainer -> this.materialColors.onPrimaryContainer
        this.materialColors.secondary -> this.materialColors.onSecondary
        this.materialColors.secondaryContainer -> this.materialColors.onSecondaryContainer
        this.materialColors.tertiary -> this.materialColors.onTertiary
        this.materialColors.tertiaryContainer -> this.materialColors.onTertiaryContainer
        // Background equals surface in both shipped schemes, so this branch answers for both with
        // the same on-color.
        this.materialColors.background -> this.materialColors.onBackground
        this.materialColors.surface -> this.materialColors.onSurface
        this.materialColors.surfaceVariant -> this.materialColors.onSurfaceVariant
        this.materialColors.inverseSurface -> this.materialColors.inverseOnSurface
        this.materialColors.error -> this.materialColors.onError
        this.materialColors.errorContainer -> this.materialColors.onErrorContainer
        // In the default scheme, advantage is Unspecified, so passing Color.Unspecified returns
        // onAdvantage, also Unspecified.
        this.advantage -> this.onAdvantage
        this.disadvantage -> this.onDisadvantage
        else -> Color.Unspecified
    }
