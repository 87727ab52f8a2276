/*
 * Holds every fixed color of the app's light and dark palettes as constants. RollTheDiceTheme
 * reads them to build the Material light and dark ColorScheme values and the extra advantage and
 * disadvantage colors. Each name pairs a role with its on-role, the color drawn on top of that
 * role. A change here reaches both the Material scheme and contentColorFor's lookups.
 */
package app.roll.ui

import androidx.compose.ui.graphics.Color

internal object ColorTokens {

    /**
     * Each literal is a packed ARGB Long as Color(Long) reads it, and the leading FF gives full
     * opacity.
     */
    val lightPrimary = Color(0xFF005FAF)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightPrimaryContainer = Color(0xFFD4E3FF)
    val lightOnPrimaryContainer = Color(0xFF001C3A)
    val lightSecondary = Color(0xFF006689)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightSecondaryContainer = Color(0xFFC2E8FF)
    val lightOnSecondaryContainer = Color(0xFF001E2C)
    val lightTertiary = Color(0xFF9C4146)
    val lightOnTertiary = Color(0xFFFFFFFF)
    val lightTertiaryContainer = Color(0xFFFFDAD9)
    val lightOnTertiaryContainer = Color(0xFF40000A)
    val lightError = Color(0xFFBA1A1A)
    val lightErrorContainer = Color(0xFFFFDAD6)
    val lightOnError = Color(0xFFFFFFFF)
    val lightOnErrorContainer = Color(0xFF410002)
    val lightBackground = Color(0xFFFDFCFF)
    val lightOnBackground = Color(0xFF1A1C1E)
    /**
     * Surface equals background here, and onSurface equals onBackground, so contentColorFor
     * returns the same result whichever of the two branches matches first.
     */
    val lightSurface = Color(0xFFFDFCFF)
    val lightOnSurface = Color(0xFF1A1C1E)
    val lightSurfaceVariant = Color(0xFFE0E2EC)
    val lightOnSurfaceVariant = Color(0xFF43474E)
    val lightOutline = Color(0xFF74777F)
    val lightInverseOnSurface = Color(0xFFF1F0F4)
    val lightInverseSurface = Color(0xFF2F3033)
    val lightInversePrimary = Color(0xFFA5C8FF)


    val lightShadow = Color(0xFF000000)
    /**
     * Same value as lightPrimary, so the surface tint equals the primary color.
     */
    val lightSurfaceTint = Color(0xFF005FAF)
    val lightOutlineVariant = Color(0xFFC3C6CF)
    val lightScrim = Color(0xFF000000)
    val darkPrimary = Color(0xFFA5C8FF)
    val darkOnPrimary = Color(0xFF00315F)
    val darkPrimaryContainer = Color(0xFF004786)
    val darkOnPrimaryContainer = Color(0xFFD4E3FF)
    val darkSecondary = Color(0xFF78D1FF)
    val darkOnSecondary = Color(0xFF003549)
    val darkSecondaryContainer = Color(0xFF004D68)
    val darkOnSecondaryContainer = Color(0xFFC2E8FF)
    val darkTertiary = Color(0xFFFFB3B3)
    val darkOnTertiary = Color(0xFF5F131B)
    val darkTertiaryContainer = Color(0xFF7E2A30)
    val darkOnTertiaryContainer = Color(0xFFFFDAD9)
    val darkError = Color(0xFFFFB4AB)
    val darkErrorContainer = Color(0xFF93000A)
    val darkOnError = Color(0xFF690005)
    val darkOnErrorContainer = Color(0xFFFFDAD6)
    val darkBackground = Color(0xFF1A1C1E)
    val darkOnBackground = Color(0xFFE3E2E6)
    /**
     * As in the light palette, dark surface equals dark background, and their on-colors also
     * match.
     */
    val darkSurface = Color(0xFF1A1C1E)
    val darkOnSurface = Color(0xFFE3E2E6)
    val darkSurfaceVariant = Color(0xFF43474E)
    val darkOnSurfaceVariant = Color(0xFFC3C6CF)
    val darkOutline = Color(0xFF8D9199)
    val darkInverseOnSurface = Color(0xFF1A1C1E)
    val darkInverseSurface = Color(0xFFE3E2E6)
    val darkInversePrimary = Color(0xFF005FAF)
    val darkShadow = Color(0xFF000000)
    val darkSurfaceTint = Color(0xFFA5C8FF)
    val darkOutlineVariant = Color(0xFF43474E)
    val darkScrim = Color(0xFF000000)
    val seed = Color(0xFF1976D2)
    /**
     * These roles fall outside Material's ColorScheme. They feed RollTheDiceColorScheme's
     * advantage fields and the last branches of contentColorFor.
     */
    val lightAdvantage = Color(0xFF008800)
    val lightOnAdvantage = Color(0xFFFFFFFF)
    val darkAdvantage = Color(0xFF58BE46)
    val darkOnAdvantage = Color(0xFF003A00)
    val lightDisadvantage = Color(0xFFC00000)
    val lightOnDisadvantage = Color(0xFFFFFFFF)
    val darkDisadvantage = Color(0xFFFC6565)
    val darkOnDisadvantage = Color(0xFF530101)
}
