package app.roll.ui

import androidx.compose.ui.graphics.Color

/**
 * Fallback for LocalRollColors with no provider: light Material colors, extra roles left
 * Unspecified.
 */
internal val DefaultColorScheme: () -> RollTheDiceColorScheme = {
    RollTheDiceColorScheme(
        lightMaterialColors,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
    )
}
